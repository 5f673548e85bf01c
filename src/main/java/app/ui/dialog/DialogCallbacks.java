package app.ui.dialog;

import c.i.b.f_2;

/**
 * Holds a no-op default for event dialog listener callbacks.
 */
public final class DialogCallbacks {

    /**
     * 默认空实现
     */
    public static void onDialogEvent(EventDialog.OnEventListener listener, f_2 dialog) {
    }

}
