/*
 * Empty default for the sex listener's cancel callback; it does nothing.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

public final class SexDialogKt {

    // 点击取消时回调
    public static void onSexCancel(SexDialog.Listener listener,BaseDialog dialog) {
    }
}
