package app.ui.dialog;

import c.i.b.f_2;

/**
 * An empty cancel hook: calling it has no effect.
 */
public final class SelectDialogHelper {
    public static void onCancel(SelectDialog.OnSelectListener listener, f_2 dialog) {
    }
}
