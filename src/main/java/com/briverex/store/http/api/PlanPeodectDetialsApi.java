/*
 * Fetches the plan detail for one produce id and defines the reply with its package list. The
 * caller chains setProduceId, the path comes from CacheKeys, and the reply fills a Bean whose
 * packages list holds one PackageBean per item line. PackageBean mixes reply fields with a select
 * flag and a serial, and Gson's SerializedName maps the workgroup_name key onto its camelCase
 * field. PackageBean carries every field that the PlanShipApi.Bean constructor takes, so a
 * selected package can be turned into a shipment line.
 */
package com.briverex.store.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * desc          : 根据产品ID获取发货计划产品详情
 */
public final class PlanPeodectDetialsApi implements IRequestApi {
    //入库编号ID
    private String produce_id;

    /**
     * Returns this for chaining; the id set here is the only request value.
     */
    public PlanPeodectDetialsApi setProduceId(String produce_id) {
        this.produce_id = produce_id;
        return this;
    }

    @Override
    public String getApi() {
        return CacheKeys.PLAN_PRODUCT_DETAILS;
    }


    /**
     * Plan header with the same header fields as a PlanPeodectApi row, except is_send, plus the
     * packages list.
     */
    public static final class Bean {
        private String order_date;
        private String skin_length;
        private String cutting_num;
        private String cutting_date;
        private String no;
        private String name;
        private String id;
        private String sum;
        private int status;
        private List<PackageBean> packages;

        public List<PackageBean> getPackages() {
            // When packages is missing, each call returns a new empty ArrayList that is not
            // stored, so additions to it are lost; call setPackages to keep a list.
            return packages == null ? new ArrayList<>() : packages;
        }

        public void setPackages(List<PackageBean> packages) {
            this.packages = packages;
        }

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


    public static final class PackageBean {
        /**
         * Builds a one-line dump of the fields for logs, with string values shown in quotes;
         * is_send is not included.
         */
        @Override
        public String toString() {
            return "PackageBean{" +
                    "id='" + id + '\'' +
                    ", color='" + color + '\'' +
                    ", color_code='" + color_code + '\'' +
                    ", size='" + size + '\'' +
                    ", num=" + num +
                    ", receiver='" + receiver + '\'' +
                    ", no='" + no + '\'' +
                    ", po='" + po + '\'' +
                    ", sort=" + sort +
                    ", workgroup_id='" + workgroup_id + '\'' +
                    ", workgroupName='" + workgroupName + '\'' +
                    ", subject='" + subject + '\'' +
                    ", is_receive='" + is_receive + '\'' +
                    ", produce_id='" + produce_id + '\'' +
                    ", select=" + select +
                    ", serial='" + serial + '\'' +
                    '}';
        }

        private String id;
        private String color;
        private String color_code;
        private String size;
        private int num;
        private String receiver;
        private String no;
        private String po;
        private int sort;
        private String workgroup_id;

        /**
         * Gson fills this camelCase field from the workgroup_name key. Without the annotation the
         * key would not match, and the name would stay null and read as "".
         */
        @SerializedName("workgroup_name")
        private String workgroupName;
        private String subject;
        /**
         * Both flags are ints that read 0 when the reply omits them; callers interpret their
         * values.
         */
        private int is_receive;
        private int is_send;

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        /**
         * Changes only this instance, so code that reads the choice later must use the same
         * objects, not copies.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        /**
         * These fields are declared below the setters but behave like the rest. select starts
         * false on each parsed package, and serial and produce_id read as "" through their getters
         * when null.
         */
        private String produce_id;
        private boolean select;
        private String serial;

        public void setWorkgroupName(String workgroupName) {
            this.workgroupName = workgroupName;
        }

        public void setWorkgroupId(String workgroup_id) {
            this.workgroup_id = workgroup_id;
        }

        public String getColor() {
            return color == null ? "" : color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getColorCode() {
            return color_code == null ? "" : color_code;
        }

        public void setColorCode(String color_code) {
            this.color_code = color_code;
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

        /**
         * num is an int here, so it passes straight into the int num of a PlanShipApi.Bean; a
         * missing value reads 0.
         */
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

        public String getSerial() {
            return serial == null ? "" : serial;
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

        public String getWorkgroupName() {
            return workgroupName == null ? "" : workgroupName;
        }

        public String getWorkgroupId() {
            return workgroup_id == null ? "" : workgroup_id;
        }

        public boolean isSelect() {
            return select;
        }
    }
}
