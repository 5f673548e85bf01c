/*
 * Declares a dialog event listener whose only method has a default that hands off to
 * DialogCallbacks, so an implementer can leave it empty.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 *    desc   : 对话框事件
 */
public final class EventDialog {

    private EventDialog() {}

    /** 对话框事件监听，默认不处理 */
    public interface OnEventListener {

        default void onDialogEvent(BaseDialog dialog) {
            DialogCallbacks.onDialogEvent(this, dialog);
        }
    }
}
