package app.ui.bridge;

import c.i.b.h_2;

import com.briverex.store.ui.activity.DialogActivity;

public final class PopupDestroyedListener implements h_2.f_2 {
    public final DialogActivity host;

    public PopupDestroyedListener(DialogActivity host) {
        this.host = host;
    }

    /**
     * Only shows a fixed toast on host; host must not be null.
     */
    @Override
    public final void a(h_2 popup) {
        host.toast("PopupWindow 销毁了");
    }
}
