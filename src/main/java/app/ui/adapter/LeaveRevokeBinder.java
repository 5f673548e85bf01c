package app.ui.adapter;

import app.ui.adapter.LeaveRevokeAdapter.LeaveRevokeListener;
import com.hjq.base.BaseDialog;

/**
 * Static-only helper that holds no state of its own.
 */
public final class LeaveRevokeBinder {
    public static void bindListener(LeaveRevokeListener listener, BaseDialog dialogParam) {
    }
}
