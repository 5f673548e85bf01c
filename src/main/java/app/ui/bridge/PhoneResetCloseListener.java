package app.ui.bridge;

import c.i.b.f_2;

import com.briverex.store.ui.activity.CommitCallback;

public final class PhoneResetCloseListener implements f_2.k {
    public final CommitCallback host;

    public PhoneResetCloseListener(CommitCallback commitCallback) {
        this.host = commitCallback;
    }

    @Override
    public final void a(f_2 dialog) {
        // Finishes the activity held by the callback; the dialog argument is not used.
        this.host.activity.finish();
    }
}
