package com.briverex.store.ui.activity;

import com.briverex.store.http.api.CancelAskFreeApi;
import com.briverex.store.http.model.HttpData;

import okhttp3.Call;

/**
 * Submit callback: onStart shows the activity's dialog and onEnd hides it. onFail toasts the message; onSucceed toasts,
 * then calls reloadInfo, which closes the screen once fresh data is cached.
 */
public class SubmitInfoCallback extends com.hjq.http.listener.HttpCallback<HttpData<CancelAskFreeApi.Bean>> {

        private final PersonalDataActivity activity;

        public SubmitInfoCallback(PersonalDataActivity activity, com.hjq.http.listener.OnHttpListener lifecycle) {
            super(lifecycle);
            this.activity = activity;
        }

        @Override
        public void onStart(Call call) {
            activity.showDialog();
        }

        @Override
        public void onSucceed(HttpData<CancelAskFreeApi.Bean> data) {
            activity.toast("操作成功");
            activity.reloadInfo();
        }

        @Override
        public void onFail(Exception e) {
            super.onFail(e);
            activity.toast(e.getMessage());
        }

        @Override
        public void onEnd(Call call) {
            activity.hideDialog();
        }
    }
