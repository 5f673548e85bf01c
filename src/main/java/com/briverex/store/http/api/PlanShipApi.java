/*
 * Sends a shipment made of a produce id and a list of package lines, each a Bean built through its
 * constructor. Callers chain setPackages and setProduceId before sending, and the path comes from
 * CacheKeys. Each Bean holds a subset of a PlanPeodectDetialsApi.PackageBean: id, po, color, size,
 * num, sort, workgroup_id and subject.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

import java.util.List;

/**
 * desc          : 发货
 */
public final class PlanShipApi implements IRequestApi {
    /**
     * Stores the caller's list itself without copying it, so changes made to that list before the
     * send change what is sent.
     */
    private List<Bean> packages;
    private String produce_id;

    public PlanShipApi setPackages(List<Bean> packages) {
        this.packages = packages;
        return this;
    }

    public PlanShipApi setProduceId(String produce_id) {
        this.produce_id = produce_id;
        return this;
    }

    @Override
    public String getApi() {
        return CacheKeys.PLAN_SHIP;
    }


    public static final class Bean {
        private String id;
        private String po;
        private String color;
        private String size;
        private int num;
        private int sort;
        private String workgroup_id;
        private String subject;

        /**
         * Argument order is fixed. num comes before sort and both are int, so swapping them still
         * compiles but sends the wrong numbers; for example, Bean(id, po, color, size, 5, 1, wg,
         * subject) gives num 5 and sort 1.
         */
        public Bean(String id, String po, String color, String size, int num, int sort, String workgroup_id, String subject) {
            this.id = id;
            this.po = po;
            this.color = color;
            this.size = size;
            this.num = num;
            this.sort = sort;
            this.workgroup_id = workgroup_id;
            this.subject = subject;
        }

        /**
         * Getters turn a null String into "" only on read; the field stays null, so a null passed
         * to the constructor is held as null.
         */
        public String getColor() {
            return color == null ? "" : color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getSize() {
            return size == null ? "" : size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getSubject() {
            return subject == null ? "" : subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getWorkgroupId() {
            return workgroup_id == null ? "" : workgroup_id;
        }

        public void setWorkgroupId(String workgroup_id) {
            this.workgroup_id = workgroup_id;
        }

    }


}
