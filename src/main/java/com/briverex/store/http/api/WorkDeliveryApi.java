/*
 * Builds a paged search request for the endpoint named by CacheKeys.WORK_DELIVERY and describes
 * one result row in Bean. page, search and size are set through with* methods that return this, so
 * they chain; ints left unset are 0 and search stays null. Bean carries identifiers, a po and
 * produce_id pair, color and size details, a work group and three int flags. Its String getters
 * return "" in place of null, and its int getters return the stored value, which is 0 when absent.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

public final class WorkDeliveryApi implements IRequestApi {
    /**
     * Stays 0 unless withPage is called; page and size are stored as passed, with no range check.
     */
    private int page;
    private String search;
    private int size;

    @Override
    public String getApi() {
        return CacheKeys.WORK_DELIVERY;
    }

    public WorkDeliveryApi withPage(int page) {
        this.page = page;
        return this;
    }



    public WorkDeliveryApi withSearch(String search) {
        this.search = search;
        return this;
    }

    public WorkDeliveryApi withSize(int size) {
        this.size = size;
        return this;
    }



    public static final class Bean {
        /**
         * check_first, check_second and is_store are plain ints, so a value missing from the data
         * and an explicit 0 read the same through their getters.
         */
        private int check_first;
        private int check_second;
        private String co;
        private String color;
        private String color_code;
        private String date;
        private String id;
        private int is_store;
        private String no;
        private String po;
        /**
         * produce_id and po also appear as request fields in ReceiveApi, RemovePoApi and
         * SubmitproductionsApi.ResultBean; this Bean only stores and returns them.
         */
        private String produce_id;
        private String size;
        private String uid;
        private String workgroup_id;
        private String workgroup_name;

        /**
         * Setters are split: size, uid, workgroup_id and workgroup_name are set before the
         * getters, and the other eleven fields after them. Every field has one setter, which
         * stores its argument unchanged, null included.
         */
        public void setSize(String size) {
            this.size = size;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setWorkgroupId(String workgroup_id) {
            this.workgroup_id = workgroup_id;
        }

        public void setWorkgroupName(String workgroup_name) {
            this.workgroup_name = workgroup_name;
        }

        public int getCheckFirst() {
            return this.check_first;
        }

        public int getCheckSecond() {
            return this.check_second;
        }

        public String getCo() {
            String value;
            if (this.co == null) {
                value = "";
            } else {
                value = this.co;
            }

            return value;
        }

        public String getColor() {
            String value;
            if (this.color == null) {
                value = "";
            } else {
                value = this.color;
            }

            return value;
        }

        /**
         * Returns "" when color_code is null, independently of getColor, which falls back on its
         * own field; a row can have one set and not the other.
         */
        public String getColorCode() {
            String value;
            if (this.color_code == null) {
                value = "";
            } else {
                value = this.color_code;
            }

            return value;
        }

        public String getDate() {
            String value;
            if (this.date == null) {
                value = "";
            } else {
                value = this.date;
            }

            return value;
        }

        public String getId() {
            String value;
            if (this.id == null) {
                value = "";
            } else {
                value = this.id;
            }

            return value;
        }

        public int getIsStore() {
            return this.is_store;
        }

        public String getNo() {
            String value;
            if (this.no == null) {
                value = "";
            } else {
                value = this.no;
            }

            return value;
        }

        public String getPo() {
            String value;
            if (this.po == null) {
                value = "";
            } else {
                value = this.po;
            }

            return value;
        }

        /**
         * Like every String getter in this Bean, returns "" for null, so a caller testing for a
         * missing produce_id has to check isEmpty() rather than null.
         */
        public String getProduceId() {
            String value;
            if (this.produce_id == null) {
                value = "";
            } else {
                value = this.produce_id;
            }

            return value;
        }

        public String getSize() {
            String value;
            if (this.size == null) {
                value = "";
            } else {
                value = this.size;
            }

            return value;
        }

        public String getUid() {
            String value;
            if (this.uid == null) {
                value = "";
            } else {
                value = this.uid;
            }

            return value;
        }

        public String getWorkgroupId() {
            String value;
            if (this.workgroup_id == null) {
                value = "";
            } else {
                value = this.workgroup_id;
            }

            return value;
        }

        /**
         * workgroup_id and workgroup_name are read independently; nothing here keeps them
         * consistent with each other.
         */
        public String getWorkgroupName() {
            String value;
            if (this.workgroup_name == null) {
                value = "";
            } else {
                value = this.workgroup_name;
            }

            return value;
        }

        public void setCheckFirst(int check_first) {
            this.check_first = check_first;
        }

        public void setCheckSecond(int check_second) {
            this.check_second = check_second;
        }

        public void setCo(String co) {
            this.co = co;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setColorCode(String color_code) {
            this.color_code = color_code;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsStore(int is_store) {
            this.is_store = is_store;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setPo(String po) {
            this.po = po;
        }

        public void setProduceId(String produce_id) {
            this.produce_id = produce_id;
        }
    }
}
