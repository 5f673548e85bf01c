package app.ui.adapter;

import com.hjq.base.BaseDialog;

/** Holds the default body of {@link AskLeaveActionAdapter.ActionListener#onDialogAction}; it does nothing. */
public final class ActionListenerHelper {
    /**
     * Empty body: the listener and the dialog are both ignored.
     */
    public static void onDialogAction(AskLeaveActionAdapter.ActionListener actionListener, BaseDialog dialog) {
    }
}
