// Stand-in for EasyHttp's OnHttpListener<T> (obfuscated name c.i.d.l.e): J0 onStart, X onSucceed, B0 onSucceed(result, cached), a0 onFail, l onEnd.
package c.i.d.l;

import okhttp3.Call;

public interface e<T> {

    default void J0(Call call) {
        d_2.a(this, call);
    }

    default void X(T result) {
    }

    default void B0(T result, boolean cache) {
        d_2.c(this, result, cache);
    }

    default void a0(Exception e) {
    }

    default void l(Call call) {
        d_2.b(this, call);
    }
}
