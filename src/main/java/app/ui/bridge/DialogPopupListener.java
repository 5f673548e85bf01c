package app.ui.bridge;

import c.i.b.h_2;

import com.briverex.store.ui.activity.DialogActivity;

/**
 * Shows a fixed toast through the held activity each time b is called; the popup argument is
 * ignored.
 */
public final class DialogPopupListener implements h_2.g_2 {
    public final DialogActivity activity;

    public DialogPopupListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(h_2 popupWindow) {
        this.activity.toast("PopupWindow \u663e\u793a\u4e86");
    }
}
