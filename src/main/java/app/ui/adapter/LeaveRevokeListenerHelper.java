/*
 * The listener and dialog are passed only to match the interface's call, and neither is read.
 */
package app.ui.adapter;

import app.ui.adapter.LeaveRevokeAdapter.LeaveRevokeListener;
import com.hjq.base.BaseDialog;

/** Holds the default body of {@link LeaveRevokeListener#onHeaderChanged}; it does nothing. */
public final class LeaveRevokeListenerHelper {
    public static void onHeaderChanged(LeaveRevokeListener listener, BaseDialog dialog) {
    }
}
