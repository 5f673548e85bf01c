/*
 * Finishes the activity held in the CommitCallback's activity field when the dialog it listens to
 * is dismissed; the dialog argument is unused.
 */
package app.ui.bridge;

import com.hjq.base.BaseDialog;

import com.briverex.store.ui.activity.CommitCallback;

public final class PhoneResetCloseListener implements BaseDialog.OnDismissListener {
    public final CommitCallback host;

    public PhoneResetCloseListener(CommitCallback commitCallback) {
        this.host = commitCallback;
    }

    @Override
    public final void onDismiss(BaseDialog dialog) {
        this.host.activity.finish();
    }
}
