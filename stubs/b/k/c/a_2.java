// Stand-in for androidx.core.app.ActivityCompat (obfuscated name b.k.c.a_2): C = requestPermissions.
package b.k.c;

import android.app.Activity;

public class a_2 {

    public static void C(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
