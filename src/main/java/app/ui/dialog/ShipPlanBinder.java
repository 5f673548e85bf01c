package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * Static helper taking a ShipPlanListener and a BaseDialog; it holds no fields.
 */
public final class ShipPlanBinder {

    public static void bind(ShipPlanDialogs.ShipPlanListener listener, BaseDialog param) {

    }
}
