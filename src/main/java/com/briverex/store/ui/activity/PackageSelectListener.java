/*
 * Forwards the packages confirmed in the shipping dialog to
 * PlannedProductionDetailActivity.submitPackages, which posts only the packages still marked
 * selected for this activity's plan.
 */
package com.briverex.store.ui.activity;

import com.hjq.base.BaseDialog;
import com.briverex.store.http.api.PlanPeodectDetialsApi;
import app.ui.dialog.ShipPlanDialogs;

import java.util.List;

public class PackageSelectListener implements ShipPlanDialogs.ShipPlanListener {

    private final PlannedProductionDetailActivity activity;

    public PackageSelectListener(PlannedProductionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(BaseDialog dialog, List<PlanPeodectDetialsApi.PackageBean> packages) {
        PlannedProductionDetailActivity.submitPackages(activity, packages);
    }
}
