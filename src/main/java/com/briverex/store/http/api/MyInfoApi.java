/*
 * Describes a parameterless request whose path is CacheKeys.MY_INFO and Bean, the profile Gson
 * builds from its reply. Field names are written in the reply's snake_case form, so Gson matches
 * keys without annotations, while accessors use camelCase. Unlike LoginApi.Bean, sex, is_edit and
 * is_stay are primitives, so a missing key reads as 0 or false rather than null.
 */
package com.briverex.store.http.api;

import app.ui.common.CacheKeys;
import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

public final class MyInfoApi implements IRequestApi {
    @Override
    public String getApi() {
        return CacheKeys.MY_INFO;
    }

    public static final class Bean {
        private String backcard;
        /**
         * Key card_num maps here by field name; getCardNum and setCardNum are the camelCase
         * accessors for it.
         */
        private String card_num;
        /**
         * Stored as one String, not a list like rights; empty text from getDataRight means the key
         * was absent or null.
         */
        private String data_right;
        private String department_id;
        private String department_name;
        private String deposit;
        private String edu;
        private String emerg_contact;
        private String frontcard;
        private String home_address;
        private String id;
        private String idcard;
        /**
         * An int, so an absent is_edit key gives 0, the same value as an explicit 0 in the reply;
         * callers cannot tell the two apart.
         */
        private int is_edit;
        /**
         * Primitive boolean: a missing or null is_stay leaves false, and getIsStay returns it
         * directly.
         */
        private boolean is_stay;
        private String mobile;
        private String name;
        private String nation;
        /**
         * Holds the reply's rights array as strings; getRights hides a null list behind a fresh
         * empty one.
         */
        private List<String> rights;
        private String room_num;
        private String sencority;
        /**
         * Primitive int, so a missing sex key yields 0, which cannot be told apart from a real 0
         * value.
         */
        private int sex;
        private String username;
        private String work;
        /**
         * workrole_id, workrole_name and workrole_tag arrive as three separate String keys, each
         * read back through its own null-to-empty getter.
         */
        private String workrole_id;
        private String workrole_name;
        private String workrole_tag;

        /**
         * Setters exist for building or editing a Bean in code; Gson fills fields directly and
         * does not call them.
         */
        public void setBackcard(String backcard) {
            this.backcard = backcard;
        }

        public void setCardNum(String card_num) {
            this.card_num = card_num;
        }

        public void setDataRight(String data_right) {
            this.data_right = data_right;
        }

        public void setDepartmentId(String department_id) {
            this.department_id = department_id;
        }

        public void setDepartmentName(String department_name) {
            this.department_name = department_name;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public void setEdu(String edu) {
            this.edu = edu;
        }

        public void setEmergContact(String emerg_contact) {
            this.emerg_contact = emerg_contact;
        }

        public void setFrontcard(String frontcard) {
            this.frontcard = frontcard;
        }

        public void setHomeAddress(String home_address) {
            this.home_address = home_address;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setIsEdit(int is_edit) {
            this.is_edit = is_edit;
        }

        public void setIsStay(boolean is_stay) {
            this.is_stay = is_stay;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setRights(List<String> rights) {
            this.rights = rights;
        }

        public void setRoomNum(String room_num) {
            this.room_num = room_num;
        }

        public void setSencority(String sencority) {
            this.sencority = sencority;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setWork(String work) {
            this.work = work;
        }

        public void setWorkroleId(String workrole_id) {
            this.workrole_id = workrole_id;
        }

        public void setWorkroleName(String workrole_name) {
            this.workrole_name = workrole_name;
        }

        public void setWorkroleTag(String workrole_tag) {
            this.workrole_tag = workrole_tag;
        }

        /**
         * Each String getter from here down returns empty text for null, e.g. a reply without
         * backcard gives an empty string.
         */
        public String getBackcard() {
            return backcard == null ? "" : backcard;
        }

        public String getCardNum() {
            return card_num == null ? "" : card_num;
        }

        public String getDataRight() {
            return data_right == null ? "" : data_right;
        }

        public String getDepartmentId() {
            return department_id == null ? "" : department_id;
        }

        public String getDepartmentName() {
            return department_name == null ? "" : department_name;
        }

        public String getDeposit() {
            return deposit == null ? "" : deposit;
        }

        public String getEdu() {
            return edu == null ? "" : edu;
        }

        public String getEmergContact() {
            return emerg_contact == null ? "" : emerg_contact;
        }

        public String getFrontcard() {
            return frontcard == null ? "" : frontcard;
        }

        public String getHomeAddress() {
            return home_address == null ? "" : home_address;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getIdcard() {
            return idcard == null ? "" : idcard;
        }

        /**
         * Returns the raw int with no null handling needed, since the field is primitive.
         */
        public int getIsEdit() {
            return is_edit;
        }

        public String getMobile() {
            return mobile == null ? "" : mobile;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getNation() {
            return nation == null ? "" : nation;
        }

        /**
         * A null rights field yields a new ArrayList that is not kept, so adding to it changes
         * nothing in the bean; a non-null field is returned as the same list, and edits to it
         * stick.
         */
        public List<String> getRights() {
            return rights == null ? new ArrayList<>() : rights;
        }

        public String getRoomNum() {
            return room_num == null ? "" : room_num;
        }

        public String getSencority() {
            return sencority == null ? "" : sencority;
        }

        public int getSex() {
            return sex;
        }

        public String getUsername() {
            return username == null ? "" : username;
        }

        public String getWork() {
            return work == null ? "" : work;
        }

        public String getWorkroleId() {
            return workrole_id == null ? "" : workrole_id;
        }

        public String getWorkroleName() {
            return workrole_name == null ? "" : workrole_name;
        }

        public String getWorkroleTag() {
            return workrole_tag == null ? "" : workrole_tag;
        }

        /**
         * Returns is_stay as stored; false covers both an explicit false and a missing key.
         */
        public boolean getIsStay() {
            return is_stay;
        }
    }

}
