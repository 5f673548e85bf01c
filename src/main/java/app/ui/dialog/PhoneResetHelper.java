/*
 * Holds the empty body used by SettingDialog.Listener's default onCancel, so a listener that does
 * not override it gets no extra action on cancel.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 *    desc   : {@link SettingDialog.Listener#onCancel} 的默认实现
 */
public final class PhoneResetHelper {

    private PhoneResetHelper() {}

    /** 取消验证，不做处理 */
    public static void onCancel(SettingDialog.Listener listener, BaseDialog dialog) {
    }
}
