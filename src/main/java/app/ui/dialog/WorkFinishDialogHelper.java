package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * desc   : 作业完成弹窗监听的默认实现
 */
public final class WorkFinishDialogHelper {

    /**
     * 默认空实现
     */
    public static void onWorkFinishEvent(WorkFinishDialog.OnWorkFinishListener listener, BaseDialog dialog) {
    }

}
