/*
 * Describes the request for the list of leave applications awaiting approval and the shape of each
 * returned item. A caller chains setCheck, setPage, setSearch and setSize on one instance, and the
 * request library sends these fields to the path from getApi. Each item is read into Bean, whose
 * string getters return an empty string instead of null and whose checks getter returns an empty
 * list, so display code needs no null checks.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 获取请假列表审核
 */
public final class ApproveAskLeaveApi implements IRequestApi {

    /** 审核状态 */
    private int check;
    /** 第几页*/
    private int page;
    /** 搜索名字 */
    private String  search;
    /** 每页条数 */
    private int size;


    /**
     * The path comes from CacheKeys, so changing the endpoint means changing that constant, not
     * this class.
     */
    @Override
    public String getApi() {
        return CacheKeys.APPROVE_ASK_LEAVE;
    }

    /**
     * Each setter returns this so a request can be built in one chained expression. page and size
     * keep Java's default of 0 if never set.
     */
    public ApproveAskLeaveApi setCheck(int check) {
        this.check = check;
        return this;
    }

    public ApproveAskLeaveApi setPage(int page) {
        this.page = page;
        return this;
    }

    public ApproveAskLeaveApi setSearch(String search) {
        this.search = search;
        return this;
    }

    public ApproveAskLeaveApi setSize(int size) {
        this.size = size;
        return this;
    }

    /**
     * One approval-list item. The int fields cancelled, check and the three role check fields read
     * as 0 when the response omits them. Field names stay in snake_case while the accessors use
     * camelCase, and Gson fills fields by name, so renaming a field changes which key it reads.
     */
    public static final class Bean  {

        /** 请假开始时间 */
        private String begin;
        /** 是否取消申请 */
        private int cancelled;
        /** 厂长审核 */
        private int changzhang_check;
        /** 厂长名字 */
        private String changzhang_name;
        /** 当前流程审核状态 */
        private int check;
        /** 审核数列表 */
        private List<AskLeaveHistoryApi.CheckBean> checks;
        /** 车间主任审核 */
        private int chejianzhuren_check;
        /** 车间主任名字 */
        private String chejianzhuren_name;
        /** 创建时间 */
        private String created_at;
        /** 请假日期 */
        private String date;
        /** 请假结束时间 */
        private String end;
        /** 流水 */
        private String id;
        /** 名字 */
        private String name;
        /** 原因 */
        private String reason;
        /** uid */
        private String uid;
        /** 更新时间 */
        private String updated_at;
        /** 组长审核 */
        private int zuzhang_check;
        /** 组长名字 */
        private String zuzhang_name;

        public void setCreatedAt(String created_at) {
            this.created_at = created_at;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUpdatedAt(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setZuzhangCheck(int zuzhang_check) {
            this.zuzhang_check = zuzhang_check;
        }

        public void setZuzhangName(String zuzhang_name) {
            this.zuzhang_name = zuzhang_name;
        }

        /**
         * A null string comes back as "", so a missing begin time shows as blank text and string
         * calls on the result cannot throw.
         */
        public String getBegin() {
            return begin == null ? "" : begin;
        }

        public int getCancelled() {
            return cancelled;
        }

        public int getChangzhangCheck() {
            return changzhang_check;
        }

        public String getChangzhangName() {
            return changzhang_name == null ? "" : changzhang_name;
        }

        public int getCheck() {
            return check;
        }

        /**
         * The element type is AskLeaveHistoryApi.CheckBean, not the CheckBean declared below. When
         * checks is null a fresh empty list is returned but not stored, so anything added to it is
         * lost and the next call returns another empty list.
         */
        public List<AskLeaveHistoryApi.CheckBean> getChecks() {
            return checks == null ? new ArrayList<>() : checks;
        }

        public int getChejianzhurenCheck() {
            return chejianzhuren_check;
        }

        public String getChejianzhurenName() {
            return chejianzhuren_name == null ? "" : chejianzhuren_name;
        }

        public String getCreatedAt() {
            return created_at == null ? "" : created_at;
        }

        public String getDate() {
            return date == null ? "" : date;
        }

        public String getEnd() {
            return end == null ? "" : end;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getReason() {
            return reason == null ? "" : reason;
        }

        public String getUid() {
            return uid == null ? "" : uid;
        }

        public String getUpdatedAt() {
            return updated_at == null ? "" : updated_at;
        }

        public int getZuzhangCheck() {
            return zuzhang_check;
        }

        public String getZuzhangName() {
            return zuzhang_name == null ? "" : zuzhang_name;
        }

        public void setBegin(String begin) {
            this.begin = begin;
        }

        public void setCancelled(int cancelled) {
            this.cancelled = cancelled;
        }

        public void setChangzhangCheck(int changzhang_check) {
            this.changzhang_check = changzhang_check;
        }

        public void setChangzhangName(String changzhang_name) {
            this.changzhang_name = changzhang_name;
        }

        public void setCheck(int check) {
            this.check = check;
        }

        public void setChecks(List<AskLeaveHistoryApi.CheckBean> checks) {
            this.checks = checks;
        }

        public void setChejianzhurenCheck(int chejianzhuren_check) {
            this.chejianzhuren_check = chejianzhuren_check;
        }

        public void setChejianzhurenName(String chejianzhuren_name) {
            this.chejianzhuren_name = chejianzhuren_name;
        }

    }

    /**
     * 审核数列表
     */
    public static final class CheckBean {

        /** 审核状态 */
        private int check;
        /** 名字 */
        private String name;
        /** 排序 */
        private int sort;
        /** uid */
        private String uid;
        /** 岗位名称 */
        private String workrole_name;

        /**
         * This CheckBean has its own smaller shape (check, name, sort, uid, workrole_name). Its
         * string getters follow the same null-to-empty rule, and check and sort read as 0 when
         * absent.
         */
        public int getCheck() {
            return check;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public int getSort() {
            return sort;
        }

        public String getUid() {
            return uid == null ? "" : uid;
        }

        public String getWorkroleName() {
            return workrole_name == null ? "" : workrole_name;
        }

        public void setCheck(int check) {
            this.check = check;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setWorkroleName(String workrole_name) {
            this.workrole_name = workrole_name;
        }

    }

}
