// Stand-in for an appcompat-internal helper (obfuscated name b.e.b.w3) that the code uses only as a debug log.
package b.e.b;

import android.util.Log;

public class w3 {

    public static void c(String tag, String message) {
        Log.d(tag, message);
    }
}
