/*
 * Fetches the work groups from the endpoint named by CacheKeys.WORK_GROUPS and models each entry
 * in Bean, which pairs a work group id and name with the id and name of its workshop. All four
 * Bean fields are text, and each getter returns "" when its field is null, so an entry missing a
 * value reads as empty.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

/**
 * Takes no request fields, and getApi() always returns CacheKeys.WORK_GROUPS.
 */
public final class WorkGroupsApi implements IRequestApi {
    @Override
    public String getApi() {
        return CacheKeys.WORK_GROUPS;
    }



    /**
     * Shares workgroup_id and workgroup_name with WorkDeliveryApi.Bean, but the two classes are
     * distinct and not interchangeable.
     */
    public static final class Bean {
        private String workgroup_id;
        private String workgroup_name;
        private String workshop_id;
        private String workshop_name;

        public String getWorkgroupId() {
            String value;
            if (this.workgroup_id == null) {
                value = "";
            } else {
                value = this.workgroup_id;
            }

            return value;
        }

        public String getWorkgroupName() {
            String value;
            if (this.workgroup_name == null) {
                value = "";
            } else {
                value = this.workgroup_name;
            }

            return value;
        }

        public String getWorkshopId() {
            String value;
            if (this.workshop_id == null) {
                value = "";
            } else {
                value = this.workshop_id;
            }

            return value;
        }

        public String getWorkshopName() {
            String value;
            if (this.workshop_name == null) {
                value = "";
            } else {
                value = this.workshop_name;
            }

            return value;
        }

        /**
         * Each setter stores its argument as given, null included; the getters apply the ""
         * fallback only on read, so the field itself still holds null.
         */
        public void setWorkgroupId(String workgroup_id) {
            this.workgroup_id = workgroup_id;
        }

        public void setWorkgroupName(String workgroup_name) {
            this.workgroup_name = workgroup_name;
        }

        public void setWorkshopId(String workshop_id) {
            this.workshop_id = workshop_id;
        }

        public void setWorkshopName(String workshop_name) {
            this.workshop_name = workshop_name;
        }
    }
}
