package core.toast;

import c.i.g.k;

/**
 *    desc   : Toast 工具类
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(int id) {
        k.t(id);
    }
}
