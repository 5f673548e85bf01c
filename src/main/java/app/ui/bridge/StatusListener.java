package app.ui.bridge;

import c.i.b.f_2;

import app.ui.dialog.OptionDialog;
import app.ui.dialog.OptionDialogHelper;

import com.briverex.store.ui.activity.StatusActivity;

public final class StatusListener implements OptionDialog.Listener {
    public final StatusActivity host;

    public StatusListener(StatusActivity host) {
        this.host = host;
    }

    @Override
    public void onCancel(f_2 dialog) {
        OptionDialogHelper.onCancel(this, dialog);
    }

    /**
     * Unlike SettingDialogListener, item is passed on uncast, so any type reaches host.
     */
    @Override
    public final void onSelected(f_2 dialog, int position, Object item) {
        host.onOptionSelected(dialog, position, item);
    }
}
