/*
 * Builds a detail request for one produce id and defines the reply it is parsed into. The caller
 * chains setProduceId, and getApi gives the request its path from the shared CacheKeys constants.
 * The reply Bean holds two row lists, up and down. Up rows carry a number, a color and three count
 * strings. Down rows carry one line per item, with ids, sizes, counts and work-group data, plus a
 * select flag for the screen; no getter returns null, so views can bind any row without checks.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * desc          : 入库详情
 */
public final class NoteBookDetailsApi implements IRequestApi {
    /**
     * Kept in snake_case because the field name is the parameter key the request carries; no
     * getter reads it back.
     */
    private String produce_id;

    /**
     * Returns this so the call chains straight into the request; a second call replaces the
     * earlier id.
     */
    public NoteBookDetailsApi setProduceId(String id) {
        this.produce_id = id;
        return this;
    }

    @Override
    public String getApi() {
        // The endpoint path comes from the shared CacheKeys constants and is not written inline.
        return CacheKeys.NOTE_BOOK_DETAILS;
    }


    /**
     * Reply root; the two lists are filled by name from the keys up and down.
     */
    public static final class Bean {
        private List<UpBean> up;
        private List<DownBean> down;

        public List<DownBean> getDown() {
            // When the list is missing, each call returns a new empty ArrayList that is not
            // stored, so anything added to it is lost; use setDown to keep a list.
            return down == null ? new ArrayList<>() : down;
        }

        public void setDown(List<DownBean> down) {
            this.down = down;
        }

        public List<UpBean> getUp() {
            return up == null ? new ArrayList<>() : up;
        }

        public void setUp(List<UpBean> up) {
            this.up = up;
        }
    }

    /**
     * Summary row. Every count here is a String, so it must be parsed before any arithmetic, and a
     * missing value reads as "", which does not parse as a number.
     */
    public static final class UpBean {
        private String no;
        private String color;
        private String store_num;
        private String receive_num;
        private String finish_num;

        public String getColor() {
            return color == null ? "" : color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getFinishNum() {
            return finish_num == null ? "" : finish_num;
        }

        public void setFinishNum(String finish_num) {
            this.finish_num = finish_num;
        }

        public String getNo() {
            return no == null ? "" : no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getReceiveNum() {
            return receive_num == null ? "" : receive_num;
        }

        public void setReceiveNum(String receive_num) {
            this.receive_num = receive_num;
        }

        public String getStoreNum() {
            return store_num == null ? "" : store_num;
        }

        public void setStoreNum(String store_num) {
            this.store_num = store_num;
        }
    }

    /**
     * One item line from the down list. It mixes reply fields with the select flag, which starts
     * false unless the reply itself carries a select key.
     */
    public static final class DownBean {
        private String serial;
        private String po;
        private String color;
        private String color_code;
        private String size;
        private String num;
        private String receive_num;
        private String finish_num;
        private String sort;
        private String subject;
        private String no;
        private String id;
        private String produce_id;
        private String store_num;
        private String workgroup_name;
        private String updated_at;
        private String created_at;
        private String workgroup_id;
        /**
         * A plain int, so a missing value reads 0, where the String fields read "".
         */
        private int is_receive;
        //是否选中
        private boolean select;

        /**
         * Selection state for list checkboxes; it lives only on this instance, so code that reads
         * the choice later must hold the same objects the screen toggled.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getNo() {
            return no == null ? "" : no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getNum() {
            return num == null ? "" : num;
        }

        public void setNum(String num) {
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

        public String getReceiveNum() {
            return receive_num == null ? "" : receive_num;
        }

        public void setReceiveNum(String receive_num) {
            this.receive_num = receive_num;
        }

        public String getSerial() {
            return serial == null ? "" : serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getSize() {
            return size == null ? "" : size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getSort() {
            return sort == null ? "" : sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getStoreNum() {
            return store_num == null ? "" : store_num;
        }

        public void setStoreNum(String store_num) {
            this.store_num = store_num;
        }

        public String getSubject() {
            return subject == null ? "" : subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getUpdatedAt() {
            return updated_at == null ? "" : updated_at;
        }

        public void setUpdatedAt(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getWorkgroupId() {
            return workgroup_id == null ? "" : workgroup_id;
        }

        public void setWorkgroupId(String workgroup_id) {
            this.workgroup_id = workgroup_id;
        }

        public String getWorkgroupName() {
            return workgroup_name == null ? "" : workgroup_name;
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

        public String getColorCode() {
            return color_code == null ? "" : color_code;
        }

        public void setColorCode(String color_code) {
            this.color_code = color_code;
        }

        public String getCreatedAt() {
            return created_at == null ? "" : created_at;
        }

        public void setCreatedAt(String created_at) {
            this.created_at = created_at;
        }

        public String getFinishNum() {
            return finish_num == null ? "" : finish_num;
        }

        public void setFinishNum(String finish_num) {
            this.finish_num = finish_num;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the raw int; the meaning of each value is up to callers.
         */
        public int getIsReceive() {
            return is_receive;
        }

        public void setIsReceive(int is_receive) {
            this.is_receive = is_receive;
        }

    }
}
