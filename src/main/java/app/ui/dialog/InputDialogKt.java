/*
 * Empty default for the input listener's cancel callback; does nothing.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

public final class InputDialogKt {

    // 点击取消时回调
    public static void onInputCancel(InputDialog.Listener listener,BaseDialog dialog) {
    }
}
