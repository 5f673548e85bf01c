/*
 * Builds a paged query for the endpoint named by CacheKeys.TEST_HISTORY, filtered by check, type
 * and a search string, and describes one result row in Bean. The with* methods fill the request
 * fields and return this so they chain; ints left unset are 0 and search stays null. Bean's String
 * getters return "" for null, while check and type are returned as stored.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

public final class TestHistoryApi implements IRequestApi {
    /**
     * check and type appear both here, as request filters, and in Bean, as response values; the
     * two sets of fields are separate, and setting one never changes the other.
     */
    private int check;
    private int page;
    private String search;
    private int size;
    private int type;

    @Override
    public String getApi() {
        return CacheKeys.TEST_HISTORY;
    }

    public TestHistoryApi withCheck(int check) {
        this.check = check;
        return this;
    }

    public TestHistoryApi withPage(int page) {
        this.page = page;
        return this;
    }



    public TestHistoryApi withSearch(String search) {
        this.search = search;
        return this;
    }

    public TestHistoryApi withSize(int size) {
        this.size = size;
        return this;
    }

    public TestHistoryApi withType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Has the same fields and getters as WarehousingApi.Bean but is a distinct class, so a list of
     * one cannot be assigned to a list of the other.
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
         * A null co, whether never received or set to null, reads as "", so an empty string and a
         * missing value look the same to callers.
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
