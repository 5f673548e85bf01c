/*
 * Holds the default quit handler for FirstDialog.Listener, and its body is empty.
 */
package app.ui.dialog;

public final class FirstDialogKt {

    public static void onQuit(FirstDialog.Listener listener, com.hjq.base.BaseDialog dialog) {
    }

}
