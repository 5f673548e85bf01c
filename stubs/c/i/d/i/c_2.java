// Stand-in for EasyHttp's IRequestApi (obfuscated name c.i.d.i.c_2): a() is getApi(), the path after the server's prefix.
package c.i.d.i;

public interface c_2 {
    String a();
}
