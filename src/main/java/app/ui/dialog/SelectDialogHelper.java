package app.ui.dialog;

import lib.base.DialogParam;

/**
 * An empty cancel hook: calling it has no effect.
 */
public final class SelectDialogHelper {
    public static void onCancel(SelectDialog.OnSelectListener select, DialogParam param) {
    }
}
