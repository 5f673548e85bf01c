package app.ui.bridge;

import com.briverex.store.ui.activity.PlannedProductionDetailActivity;

/** Holds an interface default method body; it does nothing. */
public final class PlannedProductionDetailHelper {
    /**
     * Calling this has no effect; the listener argument is not touched.
     */
    public static void defaultAction(PlannedProductionDetailActivity.OnShipListener onShipListener) {
    }
}
