package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * Static helper taking a LeaveRevokeListener and a BaseDialog; it holds no fields.
 */
public final class LeaveRevokeBinder {

    public static void bind(LeaveRevokeDialogs.LeaveRevokeListener listener, BaseDialog param) {

    }
}
