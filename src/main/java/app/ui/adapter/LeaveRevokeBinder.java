package app.ui.adapter;

import app.ui.adapter.LeaveRevokeAdapter.LeaveRevokeListener;
import c.i.b.f_2;

/**
 * Static-only helper that holds no state of its own.
 */
public final class LeaveRevokeBinder {
    public static void bindListener(LeaveRevokeListener listener, f_2 dialogParam) {
    }
}
