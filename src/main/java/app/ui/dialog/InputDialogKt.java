package app.ui.dialog;

import c.i.b.f_2;

/**
 * Default cancel handler for InputDialog.Listener; it does nothing.
 */
public final class InputDialogKt {

    // 点击取消时回调
    public static void onInputCancel(InputDialog.Listener listener,f_2 dialog) {
    }
}
