// Stands in for Toaster (com.hjq.toast, obfuscated name): shows texts as android.widget.Toast, on the main thread, through the style and interceptor set at start.
package c.i.g;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import c.i.g.m.c_2;
import c.i.g.m.d_2;

public final class k {

    private static Application application;
    private static d_2 style;
    private static c_2 interceptor;
    private static boolean debug;
    private static Toast current;

    private k() {
    }

    /** init(Application, IToastStyle) */
    public static void i(Application app, d_2 toastStyle) {
        application = app;
        style = toastStyle;
    }

    /** setDebugMode(boolean): in debug mode an unknown string id throws instead of showing the number */
    public static void l(boolean debugMode) {
        debug = debugMode;
    }

    /** setInterceptor(IToastInterceptor) */
    public static void p(c_2 toastInterceptor) {
        interceptor = toastInterceptor;
    }

    /** show(@StringRes int) */
    public static void t(int id) {
        checkInit();
        CharSequence text;
        try {
            text = application.getResources().getText(id);
        } catch (Resources.NotFoundException e) {
            if (debug) {
                throw e;
            }
            text = String.valueOf(id);
        }
        t(text);
    }

    /** show(CharSequence) */
    public static void t(CharSequence text) {
        checkInit();
        if (text == null || text.length() == 0) {
            return;
        }
        if (interceptor != null && interceptor.a(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
        }
    }

    private static void show(CharSequence text) {
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(application, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (style != null) {
            current.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
        }
        current.show();
    }

    private static void checkInit() {
        if (application == null) {
            throw new IllegalStateException("the toast library has not been initialised: call k.i(Application, style) first");
        }
    }
}
