/*
 * Sends a po and a produce_id to the endpoint named by CacheKeys.REMOVE_PO, set through with*
 * methods that return this for chaining. The nested Bean holds a record with begin and end values,
 * a reason, several check ints with matching names, and a list of check entries. Its getters turn
 * null text into "" and a null list into an empty list, while its int fields read 0 until set.
 * CheckBean describes one check entry with a sort value, but Bean's list holds
 * AskLeaveHistoryApi.CheckBean, which is a separate type.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

import java.util.ArrayList;
import java.util.List;

public final class RemovePoApi implements IRequestApi {
    /**
     * Both request fields stay null until their with* method is called.
     */
    private String po;
    private String produce_id;

    @Override
    public String getApi() {
        return CacheKeys.REMOVE_PO;
    }

    /**
     * Returns this, so withPo and withProduceId can be chained in either order; a second call
     * replaces the earlier value.
     */
    public RemovePoApi withPo(String po) {
        this.po = po;
        return this;
    }

    public RemovePoApi withProduceId(String produce_id) {
        this.produce_id = produce_id;
        return this;
    }



    public static final class Bean {

        /**
         * Typed to AskLeaveHistoryApi.CheckBean, not to the CheckBean declared in this file, so a
         * list of this file's CheckBean cannot be passed to setChecks.
         */
        private List<AskLeaveHistoryApi.CheckBean> checks;
        private String created_at;
        private String date;
        private String id;
        private String name;
        private String reason;
        private String uid;
        private String updated_at;
        private String begin;
        /**
         * cancelled, check, changzhang_check, chejianzhuren_check and zuzhang_check are plain ints
         * that read 0 when nothing sets them; their getters return them unchanged.
         */
        private int cancelled;
        private int changzhang_check;
        private String changzhang_name;
        private int check;
        private int chejianzhuren_check;
        private String chejianzhuren_name;
        private String end;
        private int zuzhang_check;
        private String zuzhang_name;

        /**
         * This Bean's setters are split into two groups, some before the getters and the rest
         * after them; every field has exactly one setter, which stores its argument as given, null
         * included.
         */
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
         * Returns "" rather than null when begin was never set or was set to null, so callers can
         * compare or display it directly; the other String getters of this Bean follow the same
         * rule.
         */
        public String getBegin() {
            String value;
            if (this.begin == null) {
                value = "";
            } else {
                value = this.begin;
            }

            return value;
        }

        public int getCancelled() {
            return this.cancelled;
        }

        public int getChangzhangCheck() {
            return this.changzhang_check;
        }

        public String getChangzhangName() {
            String value;
            if (this.changzhang_name == null) {
                value = "";
            } else {
                value = this.changzhang_name;
            }

            return value;
        }

        public int getCheck() {
            return this.check;
        }

        /**
         * A null checks field yields a new empty ArrayList that is not stored, so adding to it
         * leaves the bean unchanged; a set list is returned as the same instance, so changes to it
         * are visible through the bean.
         */
        public List<AskLeaveHistoryApi.CheckBean> getChecks() {
            List<AskLeaveHistoryApi.CheckBean> value;
            if (this.checks == null) {
                value = new ArrayList<>();
            } else {
                value = this.checks;
            }

            return value;
        }

        public int getChejianzhurenCheck() {
            return this.chejianzhuren_check;
        }

        public String getChejianzhurenName() {
            String value;
            if (this.chejianzhuren_name == null) {
                value = "";
            } else {
                value = this.chejianzhuren_name;
            }

            return value;
        }

        public String getCreatedAt() {
            String value;
            if (this.created_at == null) {
                value = "";
            } else {
                value = this.created_at;
            }

            return value;
        }

        public String getDate() {
            String value;
            if (this.date == null) {
                value = "";
            } else {
                value = this.date;
            }

            return value;
        }

        public String getEnd() {
            String value;
            if (this.end == null) {
                value = "";
            } else {
                value = this.end;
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

        public String getReason() {
            String value;
            if (this.reason == null) {
                value = "";
            } else {
                value = this.reason;
            }

            return value;
        }

        public String getUid() {
            String value;
            if (this.uid == null) {
                value = "";
            } else {
                value = this.uid;
            }

            return value;
        }

        public String getUpdatedAt() {
            String value;
            if (this.updated_at == null) {
                value = "";
            } else {
                value = this.updated_at;
            }

            return value;
        }

        /**
         * Returns the raw int; only setZuzhangCheck changes it.
         */
        public int getZuzhangCheck() {
            return this.zuzhang_check;
        }

        public String getZuzhangName() {
            String value;
            if (this.zuzhang_name == null) {
                value = "";
            } else {
                value = this.zuzhang_name;
            }

            return value;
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
     * Holds one check entry: check and sort are ints that read 0 until set, and name, uid and
     * workrole_name read as "" when null. Bean's checks list in this file does not use it.
     */
    public static final class CheckBean {
        private int check;
        private String name;
        private int sort;
        private String uid;
        private String workrole_name;

        public int getCheck() {
            return this.check;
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

        /**
         * Returned as stored; nothing in this class orders entries by it.
         */
        public int getSort() {
            return this.sort;
        }

        public String getUid() {
            String value;
            if (this.uid == null) {
                value = "";
            } else {
                value = this.uid;
            }

            return value;
        }

        public String getWorkroleName() {
            String value;
            if (this.workrole_name == null) {
                value = "";
            } else {
                value = this.workrole_name;
            }

            return value;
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
