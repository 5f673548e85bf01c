/*
 * Writes the begin time picked in the date-time picker into the leave dialog's begin field as
 * year-month-day hour:minute:second, without checking it against the end time; the order is
 * checked on submit or on the next end pick.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 *    desc   : Dialog 监听封装
 */
public class StartTimeCallback implements DateTimeDialog.Listener {

    public final LeaveDialog.Builder dialogBuilder;

    public StartTimeCallback(LeaveDialog.Builder builder) {
        dialogBuilder = builder;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        DateTimeDialogKt.onDateTimeCancel(this, dialog);
    }

    @Override
    public void onSelected(BaseDialog dialog, String year, String month, String day, String hour, String minute, String second) {
        LeaveDialog.Builder.getBeginText(dialogBuilder).setText(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second);
    }
}
