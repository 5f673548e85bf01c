package com.briverex.store.ui.activity;

import c.i.d.l.a_2;
import c.i.d.l.e_2;

import com.briverex.store.R;
import com.briverex.store.http.model.HttpData;

public class SendCodeCallback extends a_2<HttpData<Void>> {
    public final PhoneResetActivity activity;

    public SendCodeCallback(PhoneResetActivity activity, e_2 listener) {
        super(listener);
        this.activity = activity;
    }

    /**
     * The countdown branch of PhoneResetActivity.onClick hands the code request to this callback:
     * on success it tells the user the code was sent and starts the countdown.
     */
    @Override
    public void X(HttpData<Void> data) {
        activity.toast(R.string.common_code_send_hint);
        PhoneResetActivity.getCountdownView(activity).start();
    }
}
