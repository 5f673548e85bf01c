package app.ui.dialog;

import c.i.b.f_2;

/**
 * Default cancel handler for SexDialog.Listener; it does nothing.
 */
public final class SexDialogKt {

    // 点击取消时回调
    public static void onSexCancel(SexDialog.Listener listener,f_2 dialog) {
    }
}
