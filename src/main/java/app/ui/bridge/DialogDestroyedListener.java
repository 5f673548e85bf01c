/*
 * Reacts to a BaseDialog being dismissed by toasting a fixed message through the DialogActivity
 * held in host; the dialog argument is not read.
 */
package app.ui.bridge;

import com.hjq.base.BaseDialog;

import com.briverex.store.ui.activity.DialogActivity;

public final class DialogDestroyedListener implements BaseDialog.OnDismissListener {
    public final DialogActivity host;

    public DialogDestroyedListener(DialogActivity host) {
        this.host = host;
    }

    @Override
    public final void onDismiss(BaseDialog dialog) {
        host.toast("Dialog 销毁了");
    }
}
