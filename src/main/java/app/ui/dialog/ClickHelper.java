package app.ui.dialog;

/**
 * Static holder for a dialog listener default; it keeps no state.
 */
public final class ClickHelper {

    // Default callback of the dialog listener; does nothing.
    public static void onCancel(ConfirmDialog.ConfirmListener listener, com.hjq.base.BaseDialog dialog) {}
}
