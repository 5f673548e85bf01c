/*
 * Describes a paged request whose path is CacheKeys.MY_WAGE, with page and size set through
 * chained setters, and the Bean and OtherBean types Gson fills from each wage record in the reply.
 * Bean has the same field names as MyCurrentWageApi.CurrentWage but is a separate type whose list
 * holds OtherBean rather than Others, so the two cannot be passed for each other.
 */
package com.briverex.store.http.api;

import app.ui.common.CacheKeys;
import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

public final class MyWageApi implements IRequestApi {
    /**
     * Both stay 0 until their setters are called; neither has a getter.
     */
    private int page;
    private int size;


    @Override
    public String getApi() {
        return CacheKeys.MY_WAGE;
    }


    /**
     * Returns this so paging values can be chained, e.g. new MyWageApi().setPage(1).setSize(20).
     */
    public MyWageApi setPage(int page) {
        this.page = page;
        return this;
    }

    public MyWageApi setSize(int size) {
        this.size = size;
        return this;
    }

    public static final class Bean {
        private String date;
        private String deduction_clock;
        private List<OtherBean> others;
        private String sum;
        private String wage_base;
        private String wage_jijian;
        private String wage_other;

        public String getDate() {
            return date == null ? "" : date;
        }

        public String getDeductionClock() {
            return deduction_clock == null ? "" : deduction_clock;
        }

        /**
         * A null others field gives a new empty list on each call that is not stored in the bean;
         * setOthers is the way to attach one.
         */
        public List<OtherBean> getOthers() {
            return others == null ? new ArrayList<>() : others;
        }

        /**
         * Amounts such as sum are Strings, so arithmetic needs parsing; empty text stands for a
         * missing key.
         */
        public String getSum() {
            return sum == null ? "" : sum;
        }

        public String getWageBase() {
            return wage_base == null ? "" : wage_base;
        }

        public String getWageJijian() {
            return wage_jijian == null ? "" : wage_jijian;
        }

        public String getWageOther() {
            return wage_other == null ? "" : wage_other;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDeductionClock(String deduction_clock) {
            this.deduction_clock = deduction_clock;
        }

        public void setOthers(List<OtherBean> others) {
            this.others = others;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public void setWageBase(String wage_base) {
            this.wage_base = wage_base;
        }

        public void setWageJijian(String wage_jijian) {
            this.wage_jijian = wage_jijian;
        }

        public void setWageOther(String wage_other) {
            this.wage_other = wage_other;
        }
    }


    /**
     * One named entry in Bean.others, with subject and wage kept as text and null read as empty.
     */
    public static final class OtherBean {
        private String name;
        private String subject;
        private String wage;

        public String getName() {
            return name == null ? "" : name;
        }

        public String getSubject() {
            return subject == null ? "" : subject;
        }

        public String getWage() {
            return wage == null ? "" : wage;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setWage(String wage) {
            this.wage = wage;
        }
    }
}
