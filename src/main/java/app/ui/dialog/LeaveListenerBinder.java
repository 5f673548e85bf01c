package app.ui.dialog;

import core.base.DialogParam;

/**
 * Static helper taking a LeaveDialog.Listener and a DialogParam; it holds no fields.
 */
public final class LeaveListenerBinder {

    public static void bind(LeaveDialog.Listener listener, DialogParam param) {

    }
}
