package app.ui.dialog;

public final class FirstDialogKt {

    /**
     * The body is empty, so calling this changes neither argument.
     */
    public static void onQuit(FirstDialog.Listener listener, c.i.b.f_2 dialog) {
    }

}
