package app.ui.bridge;

import com.hjq.base.BaseDialog;

import app.ui.dialog.OptionDialog;
import app.ui.dialog.OptionDialogHelper;

import com.briverex.store.ui.activity.SettingActivity;

public final class SettingDialogListener implements OptionDialog.Listener {
    public final SettingActivity host;

    public SettingDialogListener(SettingActivity host) {
        this.host = host;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        OptionDialogHelper.onCancel(this, dialog);
    }

    /**
     * item must be a String or null. Any other type throws ClassCastException before host is
     * called.
     */
    @Override
    public final void onSelected(BaseDialog dialog, int position, Object item) {
        host.onOptionSelected(dialog, position, (String)item);
    }
}
