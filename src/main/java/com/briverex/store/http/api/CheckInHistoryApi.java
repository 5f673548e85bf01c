/*
 * Asks for attendance records for a year, month and day given as strings, and reads each result
 * into Bean. Bean carries the day's clock times, late and early flags and working hours, plus a
 * list of AskBean for the leave recorded that day. Getters return an empty string or an empty list
 * in place of null, so a day without leave yields an empty list.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 获取考勤打卡记录
 */
public final class CheckInHistoryApi implements IRequestApi {

    /** 年 */
    private String year;
    /** 月 */
    private String month;
    /** 日*/
    private  String  day;

    /**
     * All three date parts are strings, so the caller decides their format, such as zero padding.
     * The setters can be called in any order before the request is sent.
     */
    @Override
    public String getApi() {
        return CacheKeys.CHECK_IN_HISTORY;
    }

    public CheckInHistoryApi setDay(String day) {
        this.day = day;
        return this;
    }

    public CheckInHistoryApi setMonth(String month) {
        this.month = month;
        return this;
    }

    public CheckInHistoryApi setYear(String year) {
        this.year = year;
        return this;
    }

    /**
     * is_early and is_late read as 0 when the response omits them. The fields mirror
     * CheckInApi.Bean but without uid, id or timestamps, and with an added askfrees list.
     */
    public static final class Bean {

        private List<AskBean> askfrees;
        private String clock_first;
        private String clock_last;
        private String date;
        private int is_early;
        private int is_late;
        private String working_hours;

        /**
         * Returns a new empty list when askfrees is null and does not store it, so adding to it
         * does not change the bean.
         */
        public List<AskBean> getAskfrees() {
            return askfrees == null ? new ArrayList<>() : askfrees;
        }

        public String getClockFirst() {
            return clock_first == null ? "" : clock_first;
        }

        public String getClockLast() {
            return clock_last == null ? "" : clock_last;
        }

        public String getDate() {
            return date == null ? "" : date;
        }

        public int getIsEarly() {
            return is_early;
        }

        public int getIsLate() {
            return is_late;
        }

        public String getWorkingHours() {
            return working_hours == null ? "" : working_hours;
        }

        public void setAskfrees(List<AskBean> askfrees) {
            this.askfrees = askfrees;
        }

        public void setClockFirst(String clock_first) {
            this.clock_first = clock_first;
        }

        public void setClockLast(String clock_last) {
            this.clock_last = clock_last;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setIsEarly(int is_early) {
            this.is_early = is_early;
        }

        public void setIsLate(int is_late) {
            this.is_late = is_late;
        }

        public void setWorkingHours(String working_hours) {
            this.working_hours = working_hours;
        }

    }

    /**
     * 当天的请假记录
     */
    public static final class AskBean {

        /** 请假开始日期 */
        private String begin;
        /** 请假时长 */
        private String duration;
        /** 请假结束日期 */
        private String end;
        /** 请假详情出的日期范围*/
        private String range;
        /** 请假理由 */
        private String reason;

        /**
         * The private constructor stops other code from creating AskBean; Gson can still build it
         * by reflection when parsing a response.
         */
        private AskBean() {
        }

        public String getBegin() {
            return begin == null ? "" : begin;
        }

        public String getDuration() {
            return duration == null ? "" : duration;
        }

        public String getEnd() {
            return end == null ? "" : end;
        }

        public String getRange() {
            return range == null ? "" : range;
        }

        public String getReason() {
            return reason == null ? "" : reason;
        }

        public void setBegin(String begin) {
            this.begin = begin;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

    }
}
