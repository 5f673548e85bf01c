/*
 * Describes one work-info request and the shape of its reply. Chained setters fill po and
 * produce_id on a WorkInfoApi, and getApi supplies the endpoint key from CacheKeys. The nested
 * Bean holds the returned order together with its list of ProcedureBean steps. Getters in Bean and
 * ProcedureBean turn a missing string into "", so values can be shown without null checks, while
 * their setters store exactly what they are given.
 */
package com.briverex.store.http.api;

import app.ui.common.CacheKeys;
import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

public final class WorkInfoApi implements IRequestApi {

    private String po;
    private String produce_id;

    /** 接口地址 */
    @Override
    public String getApi() {
        return CacheKeys.WORK_INFO;
    }

    /**
     * Returns this so calls can be chained, e.g. new WorkInfoApi().setPo(po).setProduceId(id); a
     * field that is never set stays null.
     */
    public WorkInfoApi setPo(String po) {
        this.po = po;
        return this;
    }

    public WorkInfoApi setProduceId(String produceId) {
        this.produce_id = produceId;
        return this;
    }

    /**
     * Unlike the WorkbenchApi Bean, num here is a String, so a quantity arrives as text and getNum
     * yields "" when it is absent.
     */
    public static final class Bean {

        /** 颜色 */
        private String color;
        /** id */
        private String produce_id;
        /** 编号 */
        private String no;
        /** PO */
        private String po;
        /** 流程列表 */
        private List<ProcedureBean> procedures;
        /** 数量 */
        private String num;
        /** 尺码 */
        private String size;

        public String getColor() {
            return color == null ? "" : color;
        }

        public String getNo() {
            return no == null ? "" : no;
        }

        public String getNum() {
            return num == null ? "" : num;
        }

        public String getPo() {
            return po == null ? "" : po;
        }

        /**
         * A null list yields a fresh empty ArrayList on each call, and that list is not stored
         * back, so items added to it are lost; use setProcedures to keep a list.
         */
        public List<ProcedureBean> getProcedures() {
            return procedures == null ? new ArrayList<>() : procedures;
        }

        public String getProduceId() {
            return produce_id == null ? "" : produce_id;
        }

        public String getSize() {
            return size == null ? "" : size;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPo(String po) {
            this.po = po;
        }

        public void setProcedures(List<ProcedureBean> procedures) {
            this.procedures = procedures;
        }

        public void setProduceId(String produceId) {
            this.produce_id = produceId;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }

    /**
     * sort and status are primitives, so an absent value reads as 0, and select starts as false
     * and changes only through setSelect.
     */
    public static final class ProcedureBean {

        private String name;
        private int sort;
        private int status;
        private String u_price;

        /** 是否选中 */
        private boolean select;

        public String getName() {
            return name == null ? "" : name;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public String getUPrice() {
            return u_price == null ? "" : u_price;
        }

        public boolean isSelect() {
            return select;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUPrice(String uPrice) {
            this.u_price = uPrice;
        }
    }

}
