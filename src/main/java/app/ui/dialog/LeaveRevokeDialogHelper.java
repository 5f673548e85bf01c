package app.ui.dialog;

import c.i.b.f_2;

/**
 * Static helper taking a LeaveRevokeListener and a f_2; it holds no fields.
 */
public final class LeaveRevokeDialogHelper {

    public static void onClose(LeaveRevokeDialogs.LeaveRevokeListener listener, f_2 dialog) {

    }
}
