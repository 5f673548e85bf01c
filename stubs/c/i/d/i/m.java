// Stand-in for EasyHttp's IRequestServer (obfuscated name c.i.d.i.m): c() host, a() path, d() body type, b() cache mode, e() client.
package c.i.d.i;

import c.i.d.m.a_2;
import c.i.d.m.b_2;

import okhttp3.OkHttpClient;

public interface m {
    String c();

    String a();

    a_2 d();

    b_2 b();

    OkHttpClient e();
}
