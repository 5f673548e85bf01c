// Stands in for SmartRefreshLayout's OnRefreshListener (obfuscated name).
package c.l.a.a.b.d;

import c.l.a.a.b.a.f_2;

public interface g_2 {

    /** onRefresh(RefreshLayout) */
    void R(f_2 layout);
}
