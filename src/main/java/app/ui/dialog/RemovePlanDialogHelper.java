package app.ui.dialog;

import c.i.b.f_2;

/**
 *
 *    desc   : 撤销生产计划弹窗监听的默认实现
 */
public final class RemovePlanDialogHelper {

    /**
     * 默认空实现
     */
    public static void onRemovePlanEvent(RemovePlanDialog.OnRemovePlanListener listener, f_2 dialog) {

    }
}
