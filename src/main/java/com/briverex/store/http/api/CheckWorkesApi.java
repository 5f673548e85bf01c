/*
 * Requests the staff who take part in attendance check-in from CacheKeys.CHECK_WORKES with no
 * parameters, and reads each one into Bean, whose id and name getters return an empty string for
 * null.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

/**
 * desc   : 获取进行考勤打卡的员工
 */
public final class CheckWorkesApi implements IRequestApi {

    @Override
    public String getApi() {
        return CacheKeys.CHECK_WORKES;
    }

    public static final class Bean {

        /** 工号  */
        private String id;
        /** 名字 */
        private String name;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
