/*
 * Supplies the empty body behind OptionDialog.Listener's default onCancel, so a listener that does
 * not override it adds nothing to the dismiss.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * Body of OptionDialog.Listener's default onCancel: nothing to do.
 */
public final class OptionDialogHelper {

    private OptionDialogHelper() {}

    public static void onCancel(OptionDialog.Listener listener, BaseDialog dialog) {
    }
}
