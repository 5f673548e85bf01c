package app.ui.dialog;

import c.i.b.f_2;

/**
 * Static helper taking a LeaveDialog.Listener and a f_2; it holds no fields.
 */
public final class LeaveListenerBinder {

    public static void bind(LeaveDialog.Listener listener, f_2 param) {

    }
}
