package app.action;

import app.events.ItemEvents;

/**
 *    desc   : 吐司意图的默认实现
 */
public final class DialogEventHelper {

    private DialogEventHelper() {}

    public static void toast(ItemEvents events, CharSequence text) {
        c.i.g.k.t(text);
    }

    public static void toast(ItemEvents events, int id) {
        c.i.g.k.t(id);
    }

    public static void toast(ItemEvents events, Object object) {
        c.i.g.k.t(String.valueOf(object));
    }
}
