/*
 * Searches the pickable product lines page by page and defines the item each result fills. The
 * paging values and the search term are set through chained setters, the path comes from
 * CacheKeys, and every reply row becomes a Bean. Each Bean carries item data, work-group fields
 * and two int flags, is_receive and is_send. String getters turn null into "", while int fields
 * read 0 when missing.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

/**
 * desc          : 领料产品清单搜索
 */
public final class PickProductApi implements IRequestApi {

    /**
     * All three stay unset until their setters run: page and size hold 0 and search holds null.
     */
    private int page;
    private int size;
    private String search;

    public PickProductApi setPage(int page) {
        this.page = page;
        return this;
    }

    public PickProductApi setSearch(String search) {
        this.search = search;
        return this;
    }

    public PickProductApi setSize(int size) {
        this.size = size;
        return this;
    }

    @Override
    public String getApi() {
        return CacheKeys.PICK_PRODUCT;
    }


    public final static class Bean {
        /**
         * sort and num are ints here, but the stock-in detail rows keep fields of the same names
         * as Strings, so values copied between the two need conversion.
         */
        private int sort;
        /**
         * Both flags stay ints that callers compare against numbers; a missing key leaves 0.
         */
        private int is_receive;
        private String no;
        private String subject;
        private String po;
        private String color;
        private String size;
        private int num;
        private String workgroup_id;
        private String workgroup_name;
        private String updated_at;
        private String created_at;
        private String id;
        /**
         * Like the other String fields, receiver reads as "" through its getter when the reply
         * leaves it out.
         */
        private String receiver;
        private String produce_id;
        private int is_send;

        /**
         * The setter and getter for one field are spread apart in this class, so look for both
         * when renaming a field.
         */
        public void setSize(String size) {
            this.size = size;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setUpdatedAt(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setWorkgroupId(String workgroup_id) {
            this.workgroup_id = workgroup_id;
        }

        public void setWorkgroupName(String workgroup_name) {
            this.workgroup_name = workgroup_name;
        }

        public String getColor() {
            return color == null ? "" : color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getCreatedAt() {
            return created_at == null ? "" : created_at;
        }

        public void setCreatedAt(String created_at) {
            this.created_at = created_at;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsReceive() {
            return is_receive;
        }

        public void setIsReceive(int is_receive) {
            this.is_receive = is_receive;
        }

        public int getIsSend() {
            return is_send;
        }

        public void setIsSend(int is_send) {
            this.is_send = is_send;
        }

        public String getNo() {
            return no == null ? "" : no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPo() {
            return po == null ? "" : po;
        }

        public void setPo(String po) {
            this.po = po;
        }

        public String getProduceId() {
            return produce_id == null ? "" : produce_id;
        }

        public void setProduceId(String produce_id) {
            this.produce_id = produce_id;
        }

        public String getReceiver() {
            return receiver == null ? "" : receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getSize() {
            return size == null ? "" : size;
        }

        public int getSort() {
            return sort;
        }

        public String getSubject() {
            return subject == null ? "" : subject;
        }

        public String getUpdatedAt() {
            return updated_at == null ? "" : updated_at;
        }

        public String getWorkgroupId() {
            return workgroup_id == null ? "" : workgroup_id;
        }

        public String getWorkgroupName() {
            return workgroup_name == null ? "" : workgroup_name;
        }
    }
}
