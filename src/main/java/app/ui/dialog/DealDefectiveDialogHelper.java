package app.ui.dialog;

import lib.base.DialogParam;

/**
 * An empty cancel hook: calling it has no effect.
 */
public final class DealDefectiveDialogHelper {
    public static void onCancel(DealDefectiveDialog.OnDealListener defective, DialogParam param) {
    }
}
