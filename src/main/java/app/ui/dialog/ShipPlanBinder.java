package app.ui.dialog;

import core.base.DialogParam;

/**
 * Static helper taking a ShipPlanListener and a DialogParam; it holds no fields.
 */
public final class ShipPlanBinder {

    public static void bind(ShipPlanDialogs.ShipPlanListener listener, DialogParam param) {

    }
}
