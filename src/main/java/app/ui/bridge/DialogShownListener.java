/*
 * Reacts to a BaseDialog being shown by toasting a fixed message through the DialogActivity held
 * in host; the dialog argument is not read.
 */
package app.ui.bridge;

import com.hjq.base.BaseDialog;

import com.briverex.store.ui.activity.DialogActivity;

public final class DialogShownListener implements BaseDialog.OnShowListener {
    public final DialogActivity host;

    public DialogShownListener(DialogActivity host) {
        this.host = host;
    }

    @Override
    public final void onShow(BaseDialog dialog) {
        host.toast("Dialog 显示了");
    }
}
