/*
 * Mixin giving any implementer three toast defaults, each of which passes this to
 * DialogEventHelper, where the text is shown through ToastUtils.
 */
package app.events;

import app.action.DialogEventHelper;

/**
 *    desc   : 吐司意图
 */
public interface ItemEvents {

    default void toast(CharSequence text) {
        DialogEventHelper.toast(this, text);
    }

    default void toast(int id) {
        DialogEventHelper.toast(this, id);
    }

    default void toast(Object object) {
        DialogEventHelper.toast(this, object);
    }
}
