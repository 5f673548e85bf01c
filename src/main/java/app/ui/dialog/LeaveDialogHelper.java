/*
 * Its onCancel has an empty body and ignores both the listener and the dialog, so calling it
 * changes nothing.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * Static helper taking a LeaveDialog.Listener and a BaseDialog; it holds no fields.
 */
public final class LeaveDialogHelper {

    public static void onCancel(LeaveDialog.Listener listener, BaseDialog dialog) {

    }
}
