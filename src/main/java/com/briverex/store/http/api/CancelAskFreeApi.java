package com.briverex.store.http.api;

import c.i.d.i.c_2;
import app.ui.common.CacheKeys;

/**
 * desc   : 取消请假申请
 */
public final class CancelAskFreeApi implements c_2 {

    /**  取消请假申请的id */
    private String aid;

    @Override
    public String a() {
        return CacheKeys.CANCEL_ASK_FREE;
    }

    /**
     * aid stays null until set; it is the only field of this request.
     */
    public CancelAskFreeApi setAid(String aid) {
        this.aid = aid;
        return this;
    }

    public static final class Bean {
    }
}
