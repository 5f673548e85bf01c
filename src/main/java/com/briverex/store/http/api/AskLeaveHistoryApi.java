/*
 * Describes the request for the leave history and the records it returns. The chained setters fill
 * check, page, search, size and type, which are sent to the path from getApi. Each returned record
 * is read into Bean, with its approval steps as a list of CheckBean. Every string getter returns
 * an empty string for null and getChecks returns an empty list, so screens can read any field
 * directly. CheckBean is public and is also the element type of ApproveAskLeaveApi.Bean's checks
 * list, so changing its fields affects both responses.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 获取请假列表
 */
public final class AskLeaveHistoryApi implements IRequestApi {

    /** 审核状态 */
    private int check;
    /** 第几页*/
    private int page;
    /** 搜索名字 */
    private String  search;
    /** 每页条数 */
    private int size;
    /** 类型 */
    private  String  type;


    /**
     * The path comes from CacheKeys like the other request classes. type is the only string filter
     * besides search and stays null unless setType is called.
     */
    @Override
    public String getApi() {
        return CacheKeys.ASK_LEAVE_HISTORY;
    }

    public AskLeaveHistoryApi setCheck(int check) {
        this.check = check;
        return this;
    }

    public AskLeaveHistoryApi setPage(int page) {
        this.page = page;
        return this;
    }

    public AskLeaveHistoryApi setSearch(String search) {
        this.search = search;
        return this;
    }

    public AskLeaveHistoryApi setSize(int size) {
        this.size = size;
        return this;
    }

    /**
     * Like the other setters, setType returns this so it can sit anywhere in the chain; the order
     * of the calls does not matter.
     */
    public AskLeaveHistoryApi setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * cancelled and check read as 0 when the response omits them. check_max is held as a String,
     * so a caller comparing it with a count must parse it, and getCheckMax returns "" when it is
     * absent, which Integer.parseInt rejects.
     */
    public static final class Bean {

        /** 请假开始日期 */
        private String begin;
        /** 是否取消申请 */
        private int cancelled;
        /** 当前流程审核状态 */
        private int check;
        /** 审核的id */
        private String check_id;
        /** 最终审核数量 */
        private String check_max;
        /** 流程审核状况 */
        private List<CheckBean> checks;
        /** 申请时间 */
        private String created_at;
        /** 请假 */
        private String date;
        /** 请假结束日期 */
        private String end;
        /** 流水 */
        private String id;
        /** 姓名 */
        private String name;
        /** 请假理由 */
        private String reason;
        /** 申请人id */
        private String uid;
        /** 更新时间 */
        private String updated_at;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUpdatedAt(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getBegin() {
            return begin == null ? "" : begin;
        }

        public int getCancelled() {
            return cancelled;
        }

        public int getCheck() {
            return check;
        }

        public String getCheckId() {
            return check_id == null ? "" : check_id;
        }

        public String getCheckMax() {
            return check_max == null ? "" : check_max;
        }

        /**
         * A null checks list yields a fresh empty list that is not stored back, so each call on
         * such a bean returns a different empty list.
         */
        public List<CheckBean> getChecks() {
            return checks == null ? new ArrayList<>() : checks;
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

        public void setBegin(String begin) {
            this.begin = begin;
        }

        public void setCancelled(int cancelled) {
            this.cancelled = cancelled;
        }

        public void setCheck(int check) {
            this.check = check;
        }

        /**
         * setCheckId and setCheckMax take camelCase parameter names but write the snake_case
         * fields whose names match the response keys.
         */
        public void setCheckId(String checkId) {
            this.check_id = checkId;
        }

        public void setCheckMax(String checkMax) {
            this.check_max = checkMax;
        }

        public void setChecks(List<CheckBean> checks) {
            this.checks = checks;
        }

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

    }

    /**
     * 流程审核状况
     */
    public static final class CheckBean {

        /** 请假记录id */
        private String askfree_id;
        /** 当前记录的审核状态 */
        private int check;
        /** 流程规则的审核人id */
        private String checker_id;
        /** 审核的名字 */
        private String checker_name;
        /** 记录的创建时间 */
        private String created_at;
        /** 记录的id */
        private String id;
        /** 审核数量 */
        private int on_check;
        /** 流程规则的排序 */
        private int sort;
        /** 最近更新时间 */
        private String updated_at;
        /** 流程审核规则的岗位名称 */
        private String workrole_name;
        /** 岗位标签 */
        private String workrole_tag;

        /**
         * One approval step in a leave record: askfree_id links it to the leave, checker_id and
         * checker_name identify the approver, sort orders the step within the flow, and on_check
         * holds a count. The int fields read as 0 when absent.
         */
        public String getAskfreeId() {
            return askfree_id == null ? "" : askfree_id;
        }

        public int getCheck() {
            return check;
        }

        public String getCheckerId() {
            return checker_id == null ? "" : checker_id;
        }

        public String getCheckerName() {
            return checker_name == null ? "" : checker_name;
        }

        public String getCreatedAt() {
            return created_at == null ? "" : created_at;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public int getOnCheck() {
            return on_check;
        }

        /**
         * sort is an int, so when steps are ordered by getSort, a step that lacks the field (read
         * as 0) comes first.
         */
        public int getSort() {
            return sort;
        }

        public String getUpdatedAt() {
            return updated_at == null ? "" : updated_at;
        }

        public String getWorkroleName() {
            return workrole_name == null ? "" : workrole_name;
        }

        public String getWorkroleTag() {
            return workrole_tag == null ? "" : workrole_tag;
        }

        public void setAskfreeId(String askfree_id) {
            this.askfree_id = askfree_id;
        }

        public void setCheck(int check) {
            this.check = check;
        }

        public void setCheckerId(String checker_id) {
            this.checker_id = checker_id;
        }

        public void setCheckerName(String checker_name) {
            this.checker_name = checker_name;
        }

        public void setCreatedAt(String created_at) {
            this.created_at = created_at;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOnCheck(int on_check) {
            this.on_check = on_check;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setUpdatedAt(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setWorkroleName(String workrole_name) {
            this.workrole_name = workrole_name;
        }

        public void setWorkroleTag(String workrole_tag) {
            this.workrole_tag = workrole_tag;
        }

    }
}
