// Stand-in for androidx.core.content.ContextCompat (obfuscated name b.k.d.c_2): a = checkSelfPermission,
// e = getColor, h = getDrawable, n = getSystemService.
package b.k.d;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;

public class c_2 {

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int e(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable h(Context context, int id) {
        return context.getDrawable(id);
    }

    public static <T> T n(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
