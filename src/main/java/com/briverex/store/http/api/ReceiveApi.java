package com.briverex.store.http.api;

import c.i.d.i.c_2;
import app.ui.common.CacheKeys;

/**
 * Both identifiers are plain strings stored as given, and an unset one stays null.
 */
public final class ReceiveApi implements c_2 {
    private String po;
    private String produce_id;

    @Override
    public String a() {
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
