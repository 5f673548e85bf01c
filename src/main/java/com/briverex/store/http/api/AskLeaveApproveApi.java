/*
 * Sends one approval decision: setCheck gives the result and setCheckId the id of the check
 * record, both chained on one instance and sent to CacheKeys.ASK_LEAVE_APPROVE.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

/**
 * desc   : 请假审核
 */
public final class AskLeaveApproveApi implements IRequestApi {


    /** 审核结果 */
    private  int check;
    /** 审核id*/
    private  String  check_id;


    @Override
    public String getApi() {
        return CacheKeys.ASK_LEAVE_APPROVE;
    }

    public AskLeaveApproveApi setCheck(int check) {
        this.check = check;
        return this;
    }

    public AskLeaveApproveApi setCheckId(String checkId) {
        this.check_id = checkId;
        return this;
    }
}
