package app.ui.dialog;

import c.i.b.f_2;

/**
 *    desc   : {@link SettingDialog.Listener#onCancel} 的默认实现
 */
public final class PhoneResetHelper {

    private PhoneResetHelper() {}

    /** 取消验证，不做处理 */
    public static void onCancel(SettingDialog.Listener listener, f_2 dialog) {
    }
}
