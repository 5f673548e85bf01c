/*
 * Describes a paged, searchable request whose endpoint path comes from CacheKeys.DEAL_DEFECT, with
 * Bean as the shape of each returned record. Callers chain setPage, setSearch and setSize on one
 * instance before handing it to the EasyHttp request, which reads getApi for the path. Bean is
 * filled by Gson from JSON, so its getters turn missing strings into empty text while missing
 * numbers such as check, status and type stay 0.
 */
package com.briverex.store.http.api;

import app.ui.common.CacheKeys;
import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public final class DealDefectApi implements IRequestApi {

    /**
     * Defaults to 0 when setPage is not called; size behaves the same way, and search stays null
     * until set.
     */
    private int page;
    private String search;
    private int size;

    @Override
    public String getApi() {
        return CacheKeys.DEAL_DEFECT;
    }


    /**
     * Returns this so the three setters can be chained in any order on one instance.
     */
    public DealDefectApi setPage(int page) {
        this.page = page;
        return this;
    }

    public DealDefectApi setSearch(String search) {
        this.search = search;
        return this;
    }

    public DealDefectApi setSize(int size) {
        this.size = size;
        return this;
    }

    public static final class Bean {
        private int check;
        private String co;
        private String color;
        /**
         * Gson fills this field from the JSON key check_date rather than from a key named date.
         */
        @SerializedName("check_date")
        private String date;
        private String no;
        private String size;
        private int status;
        private int type;

        public int getCheck() {
            return check;
        }

        public String getCo() {
            return co == null ? "" : co;
        }

        public String getColor() {
            return color == null ? "" : color;
        }

        public String getDate() {
            return date == null ? "" : date;
        }

        public String getNo() {
            return no == null ? "" : no;
        }

        public String getSize() {
            return size == null ? "" : size;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public void setCheck(int check) {
            this.check = check;
        }

        public void setCo(String co) {
            this.co = co;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
