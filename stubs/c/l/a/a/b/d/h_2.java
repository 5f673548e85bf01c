// Stands in for SmartRefreshLayout's OnRefreshLoadMoreListener (obfuscated name).
package c.l.a.a.b.d;

import c.l.a.a.b.a.f_2;

public interface h_2 extends g_2 {

    /** onLoadMore(RefreshLayout) */
    void k(f_2 layout);
}
