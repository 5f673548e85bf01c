/*
 * Forwards a string resource id to the toast library's ToastUtils.
 */
package core.toast;

/**
 *    desc   : Toast 工具类
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(int id) {
        com.hjq.toast.ToastUtils.show(id);
    }
}
