/*
 * Static target that the select listener's default onCancel delegates to.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

public final class SelectDialogHelper {
    public static void onCancel(SelectDialog.OnSelectListener listener, BaseDialog dialog) {
    }
}
