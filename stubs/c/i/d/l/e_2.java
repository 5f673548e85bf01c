// Stand-in for EasyHttp's OnHttpListener<T> under its other obfuscated name c.i.d.l.e_2 (all members in c.i.d.l.e).
package c.i.d.l;

public interface e_2<T> extends e<T> {
}
