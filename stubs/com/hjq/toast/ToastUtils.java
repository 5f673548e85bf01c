// Stands in for the toast library's ToastUtils: shows texts as android.widget.Toast, on the main thread, through the style and interceptor set at start.
package com.hjq.toast;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hjq.toast.config.IToastInterceptor;
import com.hjq.toast.config.IToastStyle;

public final class ToastUtils {

    private static Application application;
    private static IToastStyle style;
    private static IToastInterceptor interceptor;
    private static boolean debug;
    private static Toast current;

    private ToastUtils() {
    }

    public static void init(Application app, IToastStyle toastStyle) {
        application = app;
        style = toastStyle;
    }

    /** In debug mode an unknown string id throws instead of showing the number */
    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void setInterceptor(IToastInterceptor toastInterceptor) {
        interceptor = toastInterceptor;
    }

    /** Shows the text of a string resource. */
    public static void show(int id) {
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
        show(text);
    }

    public static void show(CharSequence text) {
        checkInit();
        if (text == null || text.length() == 0) {
            return;
        }
        if (interceptor != null && interceptor.intercept(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showNow(text));
        }
    }

    private static void showNow(CharSequence text) {
        if (current != null) {
            current.cancel();
        }
        // The system toast is used as it is, taking only gravity and offsets from the style, where
        // the library builds the toast's own view from its style.
        current = Toast.makeText(application, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (style != null) {
            current.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
        }
        current.show();
    }

    private static void checkInit() {
        if (application == null) {
            throw new IllegalStateException("the toast library has not been initialised: call ToastUtils.init(Application, style) first");
        }
    }
}
