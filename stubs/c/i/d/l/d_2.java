// Stand-in for the default-method bodies of EasyHttp's OnHttpListener (obfuscated name c.i.d.l.d_2).
package c.i.d.l;

import okhttp3.Call;

public final class d_2 {

    /** onStart default: nothing. */
    public static void a(e<?> listener, Call call) {
    }

    /** onEnd default: nothing. */
    public static void b(e<?> listener, Call call) {
    }

    /** onSucceed(result, cached) default: hands the result to onSucceed(result). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void c(e listener, Object result, boolean cache) {
        listener.X(result);
    }
}
