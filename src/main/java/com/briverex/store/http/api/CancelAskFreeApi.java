/*
 * Cancels a leave application: setAid gives the application id, which is sent to
 * CacheKeys.CANCEL_ASK_FREE, and the empty Bean reads nothing back.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

/**
 * desc   : 取消请假申请
 */
public final class CancelAskFreeApi implements IRequestApi {

    /**  取消请假申请的id */
    private String aid;

    @Override
    public String getApi() {
        return CacheKeys.CANCEL_ASK_FREE;
    }

    public CancelAskFreeApi setAid(String aid) {
        this.aid = aid;
        return this;
    }

    public static final class Bean {
    }
}
