/*
 * Connects an OptionDialog to StatusActivity. onCancel hands this listener and the dialog to
 * OptionDialogHelper.onCancel, and onSelected passes the dialog, position and item unchanged to
 * host.onOptionSelected, with no cast or check here.
 */
package app.ui.bridge;

import com.hjq.base.BaseDialog;

import app.ui.dialog.OptionDialog;
import app.ui.dialog.OptionDialogHelper;

import com.briverex.store.ui.activity.StatusActivity;

public final class StatusListener implements OptionDialog.Listener {
    public final StatusActivity host;

    public StatusListener(StatusActivity host) {
        this.host = host;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        OptionDialogHelper.onCancel(this, dialog);
    }

    /**
     * Unlike SettingDialogListener, item is passed on uncast, so any type reaches host.
     */
    @Override
    public final void onSelected(BaseDialog dialog, int position, Object item) {
        host.onOptionSelected(dialog, position, item);
    }
}
