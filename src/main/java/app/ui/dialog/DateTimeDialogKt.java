/*
 * Holds the default onCancel body for DateTimeDialog.Listener, which does nothing.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 *    desc   : DateTimeDialog.Listener 的默认实现（取消时不做处理）
 */
public final class DateTimeDialogKt {

    public static void onDateTimeCancel(DateTimeDialog.Listener listener, BaseDialog dialog) {
    }
}
