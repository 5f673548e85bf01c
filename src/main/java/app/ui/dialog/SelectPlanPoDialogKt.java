/*
 * Holds the default cancel handler for SelectPlanPoDialog.Listener, and its body is empty.
 */
package app.ui.dialog;

public final class SelectPlanPoDialogKt {

    public static void onCancel(SelectPlanPoDialog.Listener listener, com.hjq.base.BaseDialog dialog) {
    }

}
