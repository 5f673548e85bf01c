package app.ui.bridge;

import android.view.KeyEvent;

import c.i.b.f_2;

import com.briverex.store.ui.activity.DialogActivity;

public final class DialogKeyListener implements f_2.l {
    public final DialogActivity activity;

    public DialogKeyListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(f_2 dialog, KeyEvent keyEvent) {
        this.activity.onDialogKey(dialog, keyEvent);
        // Always returns false, whatever onDialogKey did with the event.
        return false;
    }
}
