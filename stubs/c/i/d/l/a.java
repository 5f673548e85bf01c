// Stand-in for EasyHttp's HttpCallback<T> under its other obfuscated name c.i.d.l.a (all members in c.i.d.l.a_2).
package c.i.d.l;

public class a<T> extends a_2<T> {

    public a(e listener) {
        super(listener);
    }
}
