package app.ui.dialog;

import core.base.DialogParam;

/**
 * Static helper taking a LeaveRevokeListener and a DialogParam; it holds no fields.
 */
public final class LeaveRevokeBinder {

    public static void bind(LeaveRevokeDialogs.LeaveRevokeListener listener, DialogParam param) {

    }
}
