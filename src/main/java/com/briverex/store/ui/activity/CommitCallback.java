package com.briverex.store.ui.activity;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.ui.dialog.TipsDialog;

import com.briverex.store.R;
import com.briverex.store.http.model.HttpData;

public class CommitCallback extends HttpCallback<HttpData<Void>> {
    public final PhoneResetActivity activity;

    public CommitCallback(PhoneResetActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    /**
     * The commit branch of PhoneResetActivity.onClick hands the change request to this callback:
     * on success it shows a 2000 ms success dialog and finishes the held activity only through
     * the builder's lambda.
     */
    @Override
    public void onSucceed(HttpData<Void> data) {
        new TipsDialog.Builder(activity.getActivity())
                .setIcon(R.drawable.tips_finish_ic)
                .setMessage(R.string.phone_reset_commit_succeed)
                .setDuration(2000)
                .addOnDismissListener(dialog -> activity.finish())
                .show();
    }

}
