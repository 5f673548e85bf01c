/*
 * Builds a paged search request for the endpoint named by CacheKeys.WAREHOUSING and describes one
 * result row in Bean. page, size and search are set through chained with* methods; ints left unset
 * are 0 and search stays null. Bean's String getters turn null into "", and check and type come
 * back as stored ints.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

public final class WarehousingApi implements IRequestApi {
    /**
     * Unlike TestHistoryApi, this request carries no check or type filter; only page, search and
     * size go with it.
     */
    private int page;
    private String search;
    private int size;

    @Override
    public String getApi() {
        return CacheKeys.WAREHOUSING;
    }

    public WarehousingApi withPage(int page) {
        this.page = page;
        return this;
    }



    public WarehousingApi withSearch(String search) {
        this.search = search;
        return this;
    }

    public WarehousingApi withSize(int size) {
        this.size = size;
        return this;
    }

    /**
     * Matches TestHistoryApi.Bean field for field but is a separate class, so code that handles
     * both has to treat them as different types.
     */
    public static final class Bean {
        private int check;
        private String co;
        private String color;
        private String date;
        private String no;
        private String size;
        private int type;

        public int getCheck() {
            return this.check;
        }

        /**
         * Returns "" for a null co; the other text getters in this Bean follow the same rule.
         */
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

        public String getDate() {
            String value;
            if (this.date == null) {
                value = "";
            } else {
                value = this.date;
            }

            return value;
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

        public String getSize() {
            String value;
            if (this.size == null) {
                value = "";
            } else {
                value = this.size;
            }

            return value;
        }

        public int getType() {
            return this.type;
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

        public void setType(int type) {
            this.type = type;
        }
    }
}
