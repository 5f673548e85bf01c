/*
 * Sends a check-in with no parameters to the CacheKeys.CHECK_IN path and reads one attendance
 * record back into Bean. Bean holds the first and last clock times, the date, the late and early
 * flags and the working hours, and every string getter returns an empty string for null.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

/**
 * desc   : 签到
 */
public final class CheckInApi implements IRequestApi {

    @Override
    public String getApi() {
        return CacheKeys.CHECK_IN;
    }

    /**
     * Field names stay in snake_case while the accessors use camelCase. Gson fills fields by name,
     * so renaming a field changes which response key it reads.
     */
    public static final class Bean {

        private String clock_first;
        private String clock_last;
        private String created_at;
        private String date;
        private String id;
        /**
         * is_early and is_late are ints rather than booleans and read as 0 when the response omits
         * them.
         */
        private int is_early;
        private int is_late;
        private String uid;
        private String updated_at;
        /**
         * working_hours is kept as text, so getWorkingHours returns "" rather than a number when
         * it is missing, and callers must parse it before doing any arithmetic.
         */
        private String working_hours;

        /**
         * clock_first and clock_last are returned as plain strings; an absent clock_last gives ""
         * from getClockLast.
         */
        public String getClockFirst() {
            return clock_first == null ? "" : clock_first;
        }

        public String getClockLast() {
            return clock_last == null ? "" : clock_last;
        }

        public String getCreatedAt() {
            return created_at == null ? "" : created_at;
        }

        public String getDate() {
            return date == null ? "" : date;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public int getIsEarly() {
            return is_early;
        }

        public int getIsLate() {
            return is_late;
        }

        public String getUid() {
            return uid == null ? "" : uid;
        }

        public String getUpdatedAt() {
            return updated_at == null ? "" : updated_at;
        }

        public String getWorkingHours() {
            return working_hours == null ? "" : working_hours;
        }

        public void setClockFirst(String clock_first) {
            this.clock_first = clock_first;
        }

        public void setClockLast(String clock_last) {
            this.clock_last = clock_last;
        }

        public void setCreatedAt(String created_at) {
            this.created_at = created_at;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsEarly(int is_early) {
            this.is_early = is_early;
        }

        public void setIsLate(int is_late) {
            this.is_late = is_late;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUpdatedAt(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setWorkingHours(String working_hours) {
            this.working_hours = working_hours;
        }

    }
}
