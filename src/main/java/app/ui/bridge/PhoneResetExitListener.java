/*
 * Finishes the held PhoneResetActivity when the dialog it listens to is dismissed.
 * PhoneResetCloseListener does the same but reaches its activity through a CommitCallback.
 */
package app.ui.bridge;

import com.hjq.base.BaseDialog;

import com.briverex.store.ui.activity.PhoneResetActivity;

public final class PhoneResetExitListener implements BaseDialog.OnDismissListener {
    public final PhoneResetActivity activity;

    public PhoneResetExitListener(PhoneResetActivity phoneResetActivity) {
        this.activity = phoneResetActivity;
    }

    @Override
    public final void onDismiss(BaseDialog dialog) {
        this.activity.finish();
    }
}
