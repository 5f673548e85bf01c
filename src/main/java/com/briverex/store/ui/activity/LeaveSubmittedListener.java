/*
 * Confirm handler for LeaveDialog: it passes the AskLeaveActivity given at construction to
 * AskLeaveActivity.reloadHistory. Its constructor is package-private, so only classes in this
 * package create it.
 */
package com.briverex.store.ui.activity;

import com.hjq.base.BaseDialog;
import app.ui.dialog.LeaveDialog;

/**
 * A submitted leave request reloads the activity's history with its current page and search text.
 */
public class LeaveSubmittedListener implements LeaveDialog.Listener {

    private final AskLeaveActivity activity;

    LeaveSubmittedListener(AskLeaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        AskLeaveActivity.reloadHistory(activity);

    }


}
