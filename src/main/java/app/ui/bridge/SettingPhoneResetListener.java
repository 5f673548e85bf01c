/*
 * Handles SettingDialog results for SettingActivity. A cancel goes to PhoneResetHelper.onCancel
 * along with this listener. A confirm starts PhoneResetActivity from host.getActivity() and passes
 * only the code, so the phone argument is not forwarded.
 */
package app.ui.bridge;

import com.hjq.base.BaseDialog;

import app.ui.dialog.PhoneResetHelper;
import app.ui.dialog.SettingDialog;

import com.briverex.store.ui.activity.PhoneResetActivity;
import com.briverex.store.ui.activity.SettingActivity;

public final class SettingPhoneResetListener implements SettingDialog.Listener {
    public final SettingActivity host;

    public SettingPhoneResetListener(SettingActivity host) {
        this.host = host;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        PhoneResetHelper.onCancel(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog, String phone, String code) {
        PhoneResetActivity.start(host.getActivity(), code);
    }
}
