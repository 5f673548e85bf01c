package app.ui.dialog;

import c.i.b.f_2;

/**
 * An empty cancel hook: calling it has no effect.
 */
public final class DealDefectiveDialogHelper {
    public static void onCancel(DealDefectiveDialog.OnDealListener listener, f_2 dialog) {
    }
}
