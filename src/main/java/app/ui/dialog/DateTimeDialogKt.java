package app.ui.dialog;

import c.i.b.f_2;

/**
 *    desc   : DateTimeDialog.Listener 的默认实现（取消时不做处理）
 */
public final class DateTimeDialogKt {

    public static void onDateTimeCancel(DateTimeDialog.Listener listener, f_2 dialog) {
    }
}
