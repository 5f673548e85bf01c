package app.ui.dialog;

import c.i.b.f_2;

/**
 * Static helper taking a LeaveDialog.Listener and a f_2; it holds no fields.
 */
public final class LeaveDialogHelper {

    public static void onCancel(LeaveDialog.Listener listener, f_2 dialog) {

    }
}
