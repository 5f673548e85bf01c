/*
 * A request with no parameters whose path comes from CacheKeys; its Bean declares no fields, so a
 * reply mapped onto it keeps nothing.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

/**
 * desc          : 消息未读
 */
public final class NotifyNumApi implements IRequestApi {
    @Override
    public String getApi() {
        return CacheKeys.NOTIFY_NUM;
    }


    public final static class Bean {
    }
}
