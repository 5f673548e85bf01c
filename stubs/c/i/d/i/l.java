// Stand-in for EasyHttp's IRequestCache default body (obfuscated name c.i.d.i.l): a(server) is the default cache mode.
package c.i.d.i;

import c.i.d.m.b_2;

public final class l {

    public static b_2 a(m server) {
        return b_2.DEFAULT;
    }
}
