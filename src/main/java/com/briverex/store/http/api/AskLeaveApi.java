/*
 * Builds the leave application request: begin, end and reason are set through chained setters and
 * sent to the CacheKeys.ASK_LEAVE path, and the empty Bean means no response fields are read.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

/**
 * desc   : 请假申请
 */
public final class AskLeaveApi implements IRequestApi {

    private String begin;
    private String end;
    private String reason;

    @Override
    public String getApi() {
        return CacheKeys.ASK_LEAVE;
    }

    public AskLeaveApi setBegin(String begin) {
        this.begin = begin;
        return this;
    }

    public AskLeaveApi setEnd(String end) {
        this.end = end;
        return this;
    }

    public AskLeaveApi setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public static final class Bean {
    }
}
