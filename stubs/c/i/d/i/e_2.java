// Stand-in for EasyHttp's IRequestClient default body (obfuscated name c.i.d.i.e_2): a(server) is the configured OkHttpClient.
package c.i.d.i;

import c.i.d.a_2;

import okhttp3.OkHttpClient;

public final class e_2 {

    public static OkHttpClient a(m server) {
        return a_2.f().c();
    }
}
