/*
 * Adapts DialogActivity to a dialog key listener: each key event goes to onDialogKey, and onKey
 * returns false whatever that call does.
 */
package app.ui.bridge;

import android.view.KeyEvent;

import com.hjq.base.BaseDialog;

import com.briverex.store.ui.activity.DialogActivity;

public final class DialogKeyListener implements BaseDialog.OnKeyListener {
    public final DialogActivity activity;

    public DialogKeyListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(BaseDialog dialog, KeyEvent keyEvent) {
        this.activity.onDialogKey(dialog, keyEvent);
        return false;
    }
}
