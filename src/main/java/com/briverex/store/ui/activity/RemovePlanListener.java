/*
 * Connects `RemovePlanDialog`'s confirm event to `PlannedProductionDetailActivity.removeOrderFor`.
 * It always acts on the one activity passed to the constructor and holds that activity for as long
 * as the listener lives.
 */
package com.briverex.store.ui.activity;

import android.text.TextUtils;

import com.hjq.base.BaseDialog;
import app.ui.dialog.RemovePlanDialog;

public class RemovePlanListener implements RemovePlanDialog.OnRemovePlanListener {

    private final PlannedProductionDetailActivity activity;

    public RemovePlanListener(PlannedProductionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(BaseDialog dialog, String po) {
        // The remove dialog's "all" choice is sent as an empty po. Any other value is sent
        // unchanged.
        PlannedProductionDetailActivity.removeOrderFor(activity, TextUtils.equals(po, "all") ? "" : po);
    }
}
