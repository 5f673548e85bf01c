/*
 * Carries a single message_id to the CacheKeys endpoint; setMessageId returns this so it chains
 * into the send call.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

/**
 * desc          : 消息已读
 */
public final class NotifyReadApi implements IRequestApi {
    private String message_id;

    public NotifyReadApi setMessageId(String message_id) {
        this.message_id = message_id;
        return this;
    }

    @Override
    public String getApi() {
        return CacheKeys.NOTIFY_READ;
    }
}
