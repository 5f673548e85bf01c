/*
 * Provides a static hook for plan queue listener events whose body is empty.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

public final class PlanQueueDialogHelper {

    /**
     * 默认空实现
     */
    public static void onPlanDialogEvent(PlanQueueDialogs.PlanQueueListener listener, BaseDialog dialog) {
    }

}
