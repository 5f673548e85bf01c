package com.briverex.store.ui.activity;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.briverex.store.R;
import com.briverex.store.http.model.HttpData;

public class SendCodeCallback extends HttpCallback<HttpData<Void>> {
    public final PhoneResetActivity activity;

    public SendCodeCallback(PhoneResetActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    /**
     * The countdown branch of PhoneResetActivity.onClick hands the code request to this callback:
     * on success it tells the user the code was sent and starts the countdown.
     */
    @Override
    public void onSucceed(HttpData<Void> data) {
        activity.toast(R.string.common_code_send_hint);
        PhoneResetActivity.getCountdownView(activity).start();
    }
}
