/*
 * Reacts to a BaseDialog being created by toasting a fixed message through the DialogActivity held
 * in host; the dialog argument is not read.
 */
package app.ui.bridge;

import com.hjq.base.BaseDialog;

import com.briverex.store.ui.activity.DialogActivity;

public final class DialogCreatedListener implements BaseDialog.OnCreateListener {
    public final DialogActivity host;

    public DialogCreatedListener(DialogActivity host) {
        this.host = host;
    }

    @Override
    public final void onCreate(BaseDialog dialog) {
        host.toast("Dialog 创建了");
    }
}
