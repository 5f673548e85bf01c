package app.ui.dialog;

import c.i.b.f_2;

/**
 * Body of OptionDialog.Listener's default onCancel: nothing to do.
 */
public final class OptionDialogHelper {

    private OptionDialogHelper() {}

    public static void onCancel(OptionDialog.Listener listener, f_2 dialog) {
    }
}
