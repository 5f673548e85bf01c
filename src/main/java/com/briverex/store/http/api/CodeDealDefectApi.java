/*
 * Reports a scanned code as repaired or scrapped: setCo gives the code id and setWorkerId the
 * worker's number, both sent to CacheKeys.CODE_DEAL_DEFECT, and the empty Bean reads nothing back.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

/**
 * desc   : 扫码  修了或废了的二维码
 */
public final class CodeDealDefectApi implements IRequestApi {

    /** 二维码的id */
    private String co;
    /** 修或废的人工号 */
    private String worker_id;


    @Override
    public String getApi() {
        return CacheKeys.CODE_DEAL_DEFECT;
    }

    public CodeDealDefectApi setCo(String co) {
        this.co = co;
        return this;
    }

    public CodeDealDefectApi setWorkerId(String workerId) {
        this.worker_id = workerId;
        return this;
    }


    public static final class Bean {

    }
}
