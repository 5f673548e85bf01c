package com.briverex.store.ui.activity;

import com.briverex.store.http.api.CancelAskFreeApi;
import com.briverex.store.http.model.HttpData;

import okhttp3.Call;

/**
 * Submit callback: J0 shows the activity's dialog and l hides it. a0 toasts the message; X toasts,
 * then calls reloadInfo, which closes the screen once fresh data is cached.
 */
public class SubmitInfoCallback extends c.i.d.l.a<HttpData<CancelAskFreeApi.Bean>> {

        private final PersonalDataActivity activity;

        public SubmitInfoCallback(PersonalDataActivity activity, c.i.d.l.e lifecycle) {
            super(lifecycle);
            this.activity = activity;
        }

        @Override
        public void J0(Call call) {
            activity.showDialog();
        }

        @Override
        public void X(HttpData<CancelAskFreeApi.Bean> data) {
            activity.toast("操作成功");
            activity.reloadInfo();
        }

        @Override
        public void a0(Exception e) {
            super.a0(e);
            activity.toast(e.getMessage());
        }

        @Override
        public void l(Call call) {
            activity.hideDialog();
        }
    }
