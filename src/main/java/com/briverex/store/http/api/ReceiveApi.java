/*
 * Request that sends a produce_id and a po to the endpoint named by CacheKeys.RECEIVE; its setters
 * chain by returning this, and Bean carries no fields.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

public final class ReceiveApi implements IRequestApi {
    private String po;
    private String produce_id;

    @Override
    public String getApi() {
        return CacheKeys.RECEIVE;
    }

    public ReceiveApi withProduceId(String produce_id) {
        this.produce_id = produce_id;
        return this;
    }
    public ReceiveApi withPo(String po) {
        this.po = po;
        return this;
    }
    public static final class Bean {
    }
}
