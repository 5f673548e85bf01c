/*
 * Its onClose has an empty body, so whatever listener and dialog are passed to it, calling it
 * changes nothing.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * Static helper taking a LeaveRevokeListener and a BaseDialog; it holds no fields.
 */
public final class LeaveRevokeDialogHelper {

    public static void onClose(LeaveRevokeDialogs.LeaveRevokeListener listener, BaseDialog dialog) {

    }
}
