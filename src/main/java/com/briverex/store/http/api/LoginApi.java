/*
 * Defines the login request, whose path is CacheKeys.LOGIN and whose username and password are set
 * through chained setters, and Bean, the user profile that Gson builds from the JSON reply. Bean
 * maps snake_case JSON keys onto camelCase fields with @SerializedName. Its String getters turn a
 * missing value into empty text, but the boxed sex and isStay fields are returned as they are, so
 * callers must allow for null on those two.
 */
package com.briverex.store.http.api;

import app.ui.common.CacheKeys;
import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public final class LoginApi implements IRequestApi {

    /**
     * Neither credential has a getter here; both stay null until set through the chained setters
     * below.
     */
    private String password;
    private String username;

    @Override
    public String getApi() {
        return CacheKeys.LOGIN;
    }


    /**
     * Returns this so setPassword and setUsername can be chained; calling either twice keeps the
     * last value.
     */
    public LoginApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public LoginApi setUsername(String username) {
        this.username = username;
        return this;
    }


    /**
     * Gson writes fields directly from JSON, so the setters below serve only code that builds or
     * edits a Bean by hand.
     */
    public static final class Bean {
        private String backcard;
        @SerializedName("card_num")
        private String cardNum;
        private String department;
        private String deposit;
        private String edu;
        @SerializedName("emerg_contact")
        private String emergContact;
        private String frontcard;
        @SerializedName("home_address")
        private String homeAddress;
        private String id;
        private String idcard;
        /**
         * Gson reads JSON key is_stay into this field; being a Boolean, it stays null when the key
         * is missing or JSON null, unlike the String fields whose getters hide null.
         */
        @SerializedName("is_stay")
        private Boolean isStay;
        private String mobile;
        private String name;
        private String nation;
        @SerializedName("room_num")
        private String roomNum;
        private String sencority;
        /**
         * Boxed as Integer, so an absent sex key leaves null instead of 0.
         */
        private Integer sex;
        private String username;
        private String work;

        public void setHomeAddress(String homeAddress) {
            this.homeAddress = homeAddress;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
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

        public void setRoomNum(String roomNum) {
            this.roomNum = roomNum;
        }

        public void setSencority(String sencority) {
            this.sencority = sencority;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public void setIsStay(Boolean isStay) {
            this.isStay = isStay;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setWork(String work) {
            this.work = work;
        }

        /**
         * Every String getter in this class follows the same rule: null becomes empty text, so a
         * reply missing backcard yields an empty string rather than null.
         */
        public String getBackcard() {
            return backcard == null ? "" : backcard;
        }

        public String getCardNum() {
            return cardNum == null ? "" : cardNum;
        }

        public String getDepartment() {
            return department == null ? "" : department;
        }

        public String getDeposit() {
            return deposit == null ? "" : deposit;
        }

        public String getEdu() {
            return edu == null ? "" : edu;
        }

        public String getEmergContact() {
            return emergContact == null ? "" : emergContact;
        }

        public String getFrontcard() {
            return frontcard == null ? "" : frontcard;
        }

        public String getHomeAddress() {
            return homeAddress == null ? "" : homeAddress;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getIdcard() {
            return idcard == null ? "" : idcard;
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

        public String getRoomNum() {
            return roomNum == null ? "" : roomNum;
        }

        public String getSencority() {
            return sencority == null ? "" : sencority;
        }

        /**
         * Returns the raw Integer; unboxing it into an int throws NullPointerException when the
         * reply had no sex value.
         */
        public Integer getSex() {
            return sex;
        }

        /**
         * Like getSex, passes null through; a test such as if (bean.getIsStay()) throws when
         * isStay is null.
         */
        public Boolean getIsStay() {
            return isStay;
        }

        public String getUsername() {
            return username == null ? "" : username;
        }

        public String getWork() {
            return work == null ? "" : work;
        }

        public void setBackcard(String backcard) {
            this.backcard = backcard;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public void setEdu(String edu) {
            this.edu = edu;
        }

        public void setEmergContact(String emergContact) {
            this.emergContact = emergContact;
        }

        public void setFrontcard(String frontcard) {
            this.frontcard = frontcard;
        }
    }
}
