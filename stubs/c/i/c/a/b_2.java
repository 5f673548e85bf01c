// Stand-in for GsonFactory (obfuscated name c.i.c.a.b_2): f(callback) sets the listener told when Gson meets a value of the wrong type.
package c.i.c.a;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class b_2 {

    /** Told (type parsed, where it failed, what the reply held); the last two come from Gson's error message. */
    public interface JsonCallback {
        void a(TypeToken<?> type, String field, String token);
    }

    private static JsonCallback callback;

    public static void f(JsonCallback callback) {
        b_2.callback = callback;
    }

    /** Called by c.f.d.f_2 when parsing fails. */
    public static void a(Type type, Exception e) {
        if (callback == null) {
            return;
        }
        String message = String.valueOf(e.getMessage());
        String field = message.contains(" path ") ? message.substring(message.lastIndexOf(" path ") + 6).split("\n")[0] : "";
        String token = message.contains(" but was ") ? message.substring(message.indexOf(" but was ") + 9).split(" ")[0] : message;
        callback.a(TypeToken.get(type), field, token);
    }
}
