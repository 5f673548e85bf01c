package app.ui.bridge;

import c.i.b.f_2;

import com.briverex.store.ui.activity.DialogActivity;

public final class DialogDestroyedListener implements f_2.k {
    public final DialogActivity host;

    public DialogDestroyedListener(DialogActivity host) {
        this.host = host;
    }

    /**
     * Only shows a fixed toast on host; host must not be null.
     */
    @Override
    public final void a(f_2 dialog) {
        host.toast("Dialog 销毁了");
    }
}
