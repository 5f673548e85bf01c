package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * Static helper taking a LeaveDialog.Listener and a BaseDialog; it holds no fields.
 */
public final class LeaveListenerBinder {

    public static void bind(LeaveDialog.Listener listener, BaseDialog param) {

    }
}
