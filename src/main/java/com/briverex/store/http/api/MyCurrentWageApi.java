/*
 * Describes a parameterless request whose path is CacheKeys.MY_CURRENT_WAGE and the nested types
 * Gson fills from its reply. Bean holds two parts: a CurrentWage summary with a list of Others
 * items, and a TodayWork record with a list of Works items. Every String getter maps null to empty
 * text and every List getter maps null to a fresh empty list, so callers can read those values
 * without null checks. The two Bean getters are the exception and may return null objects.
 */
package com.briverex.store.http.api;

import app.ui.common.CacheKeys;
import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

public final class MyCurrentWageApi implements IRequestApi {
    @Override
    public String getApi() {
        return CacheKeys.MY_CURRENT_WAGE;
    }

    public static final class Bean {
        /**
         * Gson fills this from the JSON key currentwage; with no key it stays null, and
         * getCurrentwage returns that null as is.
         */
        private CurrentWage currentwage;

        /**
         * Filled from key todaywork and also returned unguarded, so check for null before calling
         * getTodaywork().getWorks().
         */
        private TodayWork todaywork;

        public CurrentWage getCurrentwage() {
            return currentwage;
        }

        public TodayWork getTodaywork() {
            return todaywork;
        }

        public void setCurrentwage(CurrentWage currentwage) {
            this.currentwage = currentwage;
        }

        public void setTodaywork(TodayWork todaywork) {
            this.todaywork = todaywork;
        }
    }


    /**
     * Field names such as deduction_clock and wage_base match the reply's snake_case keys
     * directly, while the getters and setters use camelCase.
     */
    public static final class CurrentWage {
        private String date;
        private String deduction_clock;
        private List<Others> others;
        /**
         * Kept as text like the other amounts, so sums or comparisons need parsing by the caller;
         * an empty string from getSum means the key was absent or null.
         */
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
         * When others is null this returns a new ArrayList that is not stored, so items added to
         * it are lost; call setOthers to attach a list. With a non-null field the same list object
         * is returned and changes reach the bean.
         */
        public List<Others> getOthers() {
            return others == null ? new ArrayList<>() : others;
        }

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

        public void setOthers(List<Others> others) {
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
     * One entry in CurrentWage.others, with name, subject and wage read as text.
     */
    public static final class Others {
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

    /**
     * Holds the day's summary: date, num and wage_jijian as text, plus the works list.
     */
    public static final class TodayWork {

        private String date;
        private String num;
        private String wage_jijian;
        private List<Works> works;

        public String getDate() {
            return date == null ? "" : date;
        }

        public String getNum() {
            return num == null ? "" : num;
        }

        public String getWageJijian() {
            return wage_jijian == null ? "" : wage_jijian;
        }

        /**
         * Same rule as CurrentWage.getOthers: a null list yields a fresh, unattached empty list on
         * each call.
         */
        public List<Works> getWorks() {
            return works == null ? new ArrayList<>() : works;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setWageJijian(String wage_jijian) {
            this.wage_jijian = wage_jijian;
        }

        public void setWorks(List<Works> works) {
            this.works = works;
        }
    }

    /**
     * One item inside TodayWork.works; all thirteen fields are Strings, including numeric-looking
     * ones such as num and u_price, and each getter returns empty text for null.
     */
    public static final class Works {
        private String color;
        private String date;
        private String id;
        private String name;
        private String no;
        private String num;
        private String po;
        private String produce_id;
        private String size;
        private String sort;
        private String u_price;
        private String uid;
        private String wage_jijian;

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

        public String getNum() {
            return num == null ? "" : num;
        }

        public String getPo() {
            return po == null ? "" : po;
        }

        /**
         * Reads JSON key produce_id; the camelCase accessor name does not change which key Gson
         * uses, since Gson matches on the field name.
         */
        public String getProduceId() {
            return produce_id == null ? "" : produce_id;
        }

        public String getSize() {
            return size == null ? "" : size;
        }

        public String getSort() {
            return sort == null ? "" : sort;
        }

        /**
         * Returns u_price as text; a reply value sent as the JSON number 12.5 is read by Gson into
         * this String field as 12.5.
         */
        public String getUPrice() {
            return u_price == null ? "" : u_price;
        }

        public String getUid() {
            return uid == null ? "" : uid;
        }

        public String getWageJijian() {
            return wage_jijian == null ? "" : wage_jijian;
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

        public void setNum(String num) {
            this.num = num;
        }

        public void setPo(String po) {
            this.po = po;
        }

        public void setProduceId(String produce_id) {
            this.produce_id = produce_id;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setUPrice(String u_price) {
            this.u_price = u_price;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setWageJijian(String wage_jijian) {
            this.wage_jijian = wage_jijian;
        }
    }
}
