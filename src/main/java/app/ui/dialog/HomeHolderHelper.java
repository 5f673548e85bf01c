/*
 * Provides a static attachHolder entry point that takes an OptionDialog builder and its dialog and
 * performs no work.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

public final class HomeHolderHelper {

    public static void attachHolder(OptionDialog.Builder builder, BaseDialog dialog) {
    }
}
