/*
 * Pages through workbench entries: a caller sets page, size and an optional search text by
 * chaining setters, and getApi supplies the endpoint from CacheKeys. Each returned entry maps to a
 * Bean. The Bean's string getters replace null with "" and its int fields default to 0, so rows
 * can be displayed without null checks.
 */
package com.briverex.store.http.api;

import app.ui.common.CacheKeys;
import com.hjq.http.config.IRequestApi;

/**
 * @Description 工作台
 */
public final class WorkbenchApi implements IRequestApi {

    /** 页码 */
    private int page;
    /** 搜索内容 */
    private String search;
    /** 每页条数 */
    private int size;

    /** 接口地址 */
    @Override
    public String getApi() {
        return CacheKeys.WORKBENCH;
    }

    /**
     * page and size start at 0, and each setter returns this, e.g. new
     * WorkbenchApi().setPage(1).setSize(20).setSearch(text); setSearch(null) leaves search null.
     */
    public WorkbenchApi setPage(int page) {
        this.page = page;
        return this;
    }

    public WorkbenchApi setSearch(String search) {
        this.search = search;
        return this;
    }

    public WorkbenchApi setSize(int size) {
        this.size = size;
        return this;
    }

    /**
     * Holds three separate identifiers, produce_id, id and uid, each read through its own getter;
     * num and sort are ints here, while the WorkInfoApi Bean keeps its quantity as a String.
     */
    public static final class Bean {

        /** 颜色 */
        private String color;
        /** 日期 */
        private String date;
        /** id */
        private String produce_id;
        /** id */
        private String id;
        /** id */
        private String uid;
        /** 名称 */
        private String name;
        /** 编号 */
        private String no;
        /** PO */
        private String po;
        /** 数量 */
        private int num;
        /** 尺码 */
        private String size;
        /** 排序 */
        private int sort;
        /** 单价 */
        private String u_price;

        public String getColor() {
            return color == null ? "" : color;
        }

        public String getDate() {
            return date == null ? "" : date;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getNo() {
            return no == null ? "" : no;
        }

        /**
         * Returns 0 both when the quantity is zero and when it was missing, since num is a
         * primitive.
         */
        public int getNum() {
            return num;
        }

        public String getPo() {
            return po == null ? "" : po;
        }

        public String getProduceId() {
            return produce_id == null ? "" : produce_id;
        }

        public String getSize() {
            return size == null ? "" : size;
        }

        public int getSort() {
            return sort;
        }

        /**
         * The unit price stays a String, so any arithmetic needs parsing by the caller, and an
         * absent price reads as "".
         */
        public String getUPrice() {
            return u_price == null ? "" : u_price;
        }

        public String getUid() {
            return uid == null ? "" : uid;
        }

        public void setColor(String color) {
            this.color = color;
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

        public void setNum(int num) {
            this.num = num;
        }

        public void setPo(String po) {
            this.po = po;
        }

        public void setProduceId(String produceId) {
            this.produce_id = produceId;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setUPrice(String uPrice) {
            this.u_price = uPrice;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
