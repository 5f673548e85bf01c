/*
 * Requests the WORK_WIFI endpoint without parameters of its own, since the class declares no
 * request fields; the reply Bean holds an ip and a name, each read as "" when absent.
 */
package com.briverex.store.http.api;

import app.ui.common.CacheKeys;
import com.hjq.http.config.IRequestApi;

public final class WorkWifiApi implements IRequestApi {

    /** 接口地址 */
    @Override
    public String getApi() {
        return CacheKeys.WORK_WIFI;
    }

    public static final class Bean {

        private String ip;
        private String name;

        public String getIp() {
            return ip == null ? "" : ip;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
