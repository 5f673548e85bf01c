package app.ui.dialog;

import c.i.b.f_2;

/**
 * Static helper taking a ShipPlanListener and a f_2; it holds no fields.
 */
public final class ShipPlanBinder {

    public static void bind(ShipPlanDialogs.ShipPlanListener listener, f_2 param) {

    }
}
