/*
 * Static target that the deal listener's default onCancel delegates to.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

public final class DealDefectiveDialogHelper {
    public static void onCancel(DealDefectiveDialog.OnDealListener listener, BaseDialog dialog) {
    }
}
