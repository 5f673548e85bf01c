package app.ui.dialog;

import c.i.b.f_2;

/**
 *    desc   : 对话框事件
 */
public final class EventDialog {

    private EventDialog() {}

    /** 对话框事件监听，默认不处理 */
    public interface OnEventListener {

        default void onDialogEvent(f_2 dialog) {
            DialogCallbacks.onDialogEvent(this, dialog);
        }
    }
}
