package app.ui.bridge;

import c.i.b.f_2;

import com.briverex.store.ui.activity.PhoneResetActivity;

public final class PhoneResetExitListener implements f_2.k {
    public final PhoneResetActivity activity;

    public PhoneResetExitListener(PhoneResetActivity phoneResetActivity) {
        this.activity = phoneResetActivity;
    }

    @Override
    public final void a(f_2 dialog) {
        // Finishes the activity whichever dialog triggers it; the dialog argument is ignored.
        this.activity.finish();
    }
}
