/*
 * Handles the end time picked in the leave dialog's date-time picker. The parts are joined as
 * year-month-day hour:minute:second, and the result goes to the end field unless the begin text is
 * later; in that case a toast is shown and the field is kept.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 *    desc   : Dialog 监听封装
 */
public class EndTimeCallback implements DateTimeDialog.Listener {

    public final LeaveDialog.Builder dialogBuilder;

    public EndTimeCallback(LeaveDialog.Builder builder) {
        dialogBuilder = builder;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        DateTimeDialogKt.onDateTimeCancel(this, dialog);
    }

    @Override
    public void onSelected(BaseDialog dialog, String year, String month, String day, String hour, String minute, String second) {
        String endTime =year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;

        // If either string fails to parse, the check returns false, so the end is written.
        if (LeaveDialog.isBeginAfterEnd(LeaveDialog.Builder.getBeginText(dialogBuilder).getText().toString(), endTime)) {
            dialogBuilder.toast("结束时间不能小于开始时间");
        } else {
            LeaveDialog.Builder.getEndText(dialogBuilder).setText(endTime);
        }
    }
}
