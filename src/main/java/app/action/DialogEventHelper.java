/*
 * Static bodies for the ItemEvents toast defaults: each overload ignores the events argument and
 * shows the text, string resource id or String.valueOf(object) through ToastUtils.
 */
package app.action;

import app.events.ItemEvents;

/**
 *    desc   : 吐司意图的默认实现
 */
public final class DialogEventHelper {

    private DialogEventHelper() {}

    public static void toast(ItemEvents events, CharSequence text) {
        com.hjq.toast.ToastUtils.show(text);
    }

    public static void toast(ItemEvents events, int id) {
        com.hjq.toast.ToastUtils.show(id);
    }

    public static void toast(ItemEvents events, Object object) {
        com.hjq.toast.ToastUtils.show(String.valueOf(object));
    }
}
