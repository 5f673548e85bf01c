package app.ui.dialog;

import c.i.b.f_2;

/**
 * Static helper taking a ShipPlanListener and a f_2; it holds no fields.
 */
public final class ShipPlanDialogHelper {

    public static void onCancel(ShipPlanDialogs.ShipPlanListener listener, f_2 dialog) {

    }
}
