/*
 * Reacts to a BaseDialog cancel by toasting a fixed message through the DialogActivity held in
 * host; the dialog argument is not read.
 */
package app.ui.bridge;

import com.hjq.base.BaseDialog;

import com.briverex.store.ui.activity.DialogActivity;

public final class DialogCancelListener implements BaseDialog.OnCancelListener {
    public final DialogActivity host;

    public DialogCancelListener(DialogActivity host) {
        this.host = host;
    }

    @Override
    public final void onCancel(BaseDialog dialog) {
        host.toast("Dialog 取消了");
    }
}
