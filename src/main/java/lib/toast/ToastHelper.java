package lib.toast;

import c.i.g.k;

/**
 *    desc   : Toast 工具类
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(CharSequence text) {
        k.t(text);
    }
}
