/*
 * Its onCancel has an empty body, so the ShipPlanListener and dialog passed to it are ignored.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * Static helper taking a ShipPlanListener and a BaseDialog; it holds no fields.
 */
public final class ShipPlanDialogHelper {

    public static void onCancel(ShipPlanDialogs.ShipPlanListener listener, BaseDialog dialog) {

    }
}
