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
    public void onCancel(BaseDialog dialog2) {
        OptionDialogHelper.onCancel(this, dialog2);
    }

    /**
     * object must be a String or null. Any other type throws ClassCastException before host is
     * called.
     */
    @Override
    public final void onSelected(BaseDialog dialog2, int position, Object object) {
        host.onOptionSelected(dialog2, position, (String)object);
    }
}
