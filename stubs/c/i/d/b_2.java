// Stand-in for EasyHttp (obfuscated name c.i.d.b_2): j(owner) starts a POST request tied to that lifecycle owner.
package c.i.d;

import b.u.l;
import c.i.d.n.k;

public class b_2 {

    public static k j(l owner) {
        return new k(owner);
    }
}
