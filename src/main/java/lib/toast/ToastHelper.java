/*
 * Forwards any CharSequence to the toast library's ToastUtils for display.
 */
package lib.toast;

import com.hjq.toast.ToastUtils;

/**
 *    desc   : Toast 工具类
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(CharSequence text) {
        ToastUtils.show(text);
    }
}
