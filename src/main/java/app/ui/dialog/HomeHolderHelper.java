package app.ui.dialog;

import c.i.b.f_2;

/**
 * Holds a static hook that takes an option-dialog builder and a dialog.
 */
public final class HomeHolderHelper {

    public static void attachHolder(OptionDialog.Builder builder, f_2 dialog) {
    }
}
