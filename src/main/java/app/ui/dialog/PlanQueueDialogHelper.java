package app.ui.dialog;

import c.i.b.f_2;

/**
 * Holds a no-op default for plan queue dialog listener callbacks.
 */
public final class PlanQueueDialogHelper {

    /**
     * 默认空实现
     */
    public static void onPlanDialogEvent(PlanQueueDialogs.PlanQueueListener listener, f_2 dialog) {
    }

}
