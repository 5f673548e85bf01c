package app.ui.adapter;

import app.ui.adapter.LeaveRevokeAdapter.LeaveRevokeListener;
import c.i.b.f_2;

/** Holds the default body of {@link LeaveRevokeListener#onHeaderChanged}; it does nothing. */
public final class LeaveRevokeListenerHelper {
    public static void onHeaderChanged(LeaveRevokeListener listener, f_2 dialog) {
    }
}
