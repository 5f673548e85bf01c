/*
 * Searches the plan products by number or across all of them, with paging and a status filter, and
 * defines each result row. Callers chain setSearch, setSize, setPage and setStatus, the path comes
 * from CacheKeys, and every row fills a Bean. The row carries dates, lengths and counts as
 * Strings, plus two int fields, is_send and status.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

/**
 * desc          : 发货计划入库编号及全部搜索
 */
public final class PlanPeodectApi implements IRequestApi {
    //搜索内容
    private String search;
    private int size;
    private int page;
    /**
     * status defaults to 0 when setStatus is never called; the values it accepts are defined
     * outside this class.
     */
    private int status;

    public PlanPeodectApi setPage(int page) {
        this.page = page;
        return this;
    }

    public PlanPeodectApi setSearch(String search) {
        this.search = search;
        return this;
    }

    public PlanPeodectApi setSize(int size) {
        this.size = size;
        return this;
    }

    public PlanPeodectApi setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public String getApi() {
        return CacheKeys.PLAN_PRODUCT;
    }


    /**
     * One plan row. sum and cutting_num are Strings, so totals must be parsed before arithmetic,
     * and a null value reads as "".
     */
    public static final class Bean {
        private String name;
        private String no;
        private String order_date;
        private String skin_length;
        private String cutting_num;
        private String cutting_date;
        private String id;
        private String sum;
        /**
         * is_send and status are ints that read 0 when missing; callers set what their values
         * mean.
         */
        private int is_send;
        private int status;

        public String getCuttingDate() {
            return cutting_date == null ? "" : cutting_date;
        }

        public void setCuttingDate(String cutting_date) {
            this.cutting_date = cutting_date;
        }

        public String getCuttingNum() {
            return cutting_num == null ? "" : cutting_num;
        }

        public void setCuttingNum(String cutting_num) {
            this.cutting_num = cutting_num;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsSend() {
            return is_send;
        }

        public void setIsSend(int is_send) {
            this.is_send = is_send;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNo() {
            return no == null ? "" : no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getOrderDate() {
            return order_date == null ? "" : order_date;
        }

        public void setOrderDate(String order_date) {
            this.order_date = order_date;
        }

        public String getSkinLength() {
            return skin_length == null ? "" : skin_length;
        }

        public void setSkinLength(String skin_length) {
            this.skin_length = skin_length;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSum() {
            return sum == null ? "" : sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }
    }
}
