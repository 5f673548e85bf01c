package app.ui.bridge;

import c.i.b.f_2;

import com.briverex.store.ui.activity.DialogActivity;

public final class DialogShownListener implements f_2.m {
    public final DialogActivity host;

    public DialogShownListener(DialogActivity host) {
        this.host = host;
    }

    /**
     * Only shows a fixed toast on host; host must not be null.
     */
    @Override
    public final void d(f_2 dialog) {
        host.toast("Dialog 显示了");
    }
}
