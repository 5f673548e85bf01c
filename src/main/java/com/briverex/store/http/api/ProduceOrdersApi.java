/*
 * Builds a paged, filtered request for produce orders and describes each order that comes back.
 * getApi() names the endpoint through the CacheKeys.PRODUCE_ORDERS constant. The chained with*
 * setters fill page, search, size and status before the object goes to the HTTP layer. Bean models
 * one order with its list of PackageBean entries; both are Serializable, and their getters turn
 * null text into "" and a null list into an empty list, so callers can read results without null
 * checks.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ProduceOrdersApi implements IRequestApi {
    /**
     * Stays 0 unless withPage is called; size and status default the same way, while search stays
     * null.
     */
    private int page;
    private String search;
    private int size;
    private int status;

    @Override
    public String getApi() {
        return CacheKeys.PRODUCE_ORDERS;
    }

    /**
     * Each with* method overwrites its field and returns this, so new
     * ProduceOrdersApi().withPage(1).withSize(20) sets two values in one expression; calling a
     * method twice keeps the last value.
     */
    public ProduceOrdersApi withPage(int page) {
        this.page = page;
        return this;
    }

    public ProduceOrdersApi withSearch(String search) {
        this.search = search;
        return this;
    }

    public ProduceOrdersApi withSize(int size) {
        this.size = size;
        return this;
    }

    public ProduceOrdersApi withStatus(int status) {
        this.status = status;
        return this;
    }

    public static final class Bean implements Serializable {
        private String date;
        private String id;
        private String name;
        private String no;
        /**
         * May be null when no packages were set; read it through getPackages().
         */
        private List<PackageBean> packages;
        private int status;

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

        public String getName() {
            String value;
            if (this.name == null) {
                value = "";
            } else {
                value = this.name;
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

        /**
         * When packages is null, each call returns a fresh ArrayList that is not stored, so items
         * added to it are not kept in the bean; when packages is set, the stored list itself is
         * returned and changes to it show up in this bean.
         */
        public List<PackageBean> getPackages() {
            List<PackageBean> value;
            if (this.packages == null) {
                value = new ArrayList<>();
            } else {
                value = this.packages;
            }

            return value;
        }

        public int getStatus() {
            return this.status;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setPackages(List<PackageBean> packages) {
            this.packages = packages;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Also Serializable, so a Bean holding these in its packages list can be serialized when the
     * list itself is serializable, as ArrayList is.
     */
    public static final class PackageBean implements Serializable {
        private String color;
        private String num;
        private String size;

        /**
         * Like every text getter here, returns "" instead of null, so a field that was never set
         * reads as empty.
         */
        public String getColor() {
            String value;
            if (this.color == null) {
                value = "";
            } else {
                value = this.color;
            }

            return value;
        }

        public String getNum() {
            String value;
            if (this.num == null) {
                value = "";
            } else {
                value = this.num;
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

        public void setColor(String color) {
            this.color = color;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }
}
