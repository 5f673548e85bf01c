/*
 * Submits one work step: po, produce_id and sort are set through chained setters, getApi names the
 * endpoint from CacheKeys, and the empty Bean gives the reply a type with no fields to read.
 */
package com.briverex.store.http.api;

import app.ui.common.CacheKeys;
import com.hjq.http.config.IRequestApi;

public final class WorkSubmitApi implements IRequestApi {

    private String po;
    private String produce_id;
    private int sort;

    /** 接口地址 */
    @Override
    public String getApi() {
        return CacheKeys.WORK_SUBMIT;
    }

    public WorkSubmitApi setPo(String po) {
        this.po = po;
        return this;
    }

    public WorkSubmitApi setProduceId(String produceId) {
        this.produce_id = produceId;
        return this;
    }

    public WorkSubmitApi setSort(int sort) {
        this.sort = sort;
        return this;
    }

    public static final class Bean {}
}
