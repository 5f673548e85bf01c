/*
 * Holds a static hook for event listeners whose body is empty.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

public final class DialogCallbacks {

    /**
     * 默认空实现
     */
    public static void onDialogEvent(EventDialog.OnEventListener listener, BaseDialog dialog) {
    }

}
