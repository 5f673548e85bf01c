/*
 * Gathers one person's profile values, sixteen fields in all, into a single request for the
 * endpoint named by CacheKeys.UP_INFO. Each field has its own with* method that stores the
 * argument and returns this, so a caller chains as many as it needs. The class has no getters and
 * no response Bean.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

public final class UpInfoApi implements IRequestApi {
    /**
     * String fields that are not set through a with* method stay null.
     */
    private String backcard;
    private String card_num;
    private String deposit;
    private String edu;
    private String emerg_contact;
    private String frontcard;
    private String home_address;
    private String idcard;
    /**
     * Defaults to false, and sex to 0, when their with* methods are not called, so an unset value
     * cannot be told apart from an explicit false or 0.
     */
    private boolean is_stay;
    private String mobile;
    private String name;
    private String nation;
    private String room_num;
    private String sencority;
    private int sex;
    private String work;

    @Override
    public String getApi() {
        return CacheKeys.UP_INFO;
    }

    /**
     * Chaining order does not matter: each with* call writes only its own field, and a repeated
     * call replaces the earlier value.
     */
    public UpInfoApi withHomeAddress(String home_address) {
        this.home_address = home_address;
        return this;
    }

    public UpInfoApi withBackcard(String backcard) {
        this.backcard = backcard;
        return this;
    }

    public UpInfoApi withCardNum(String card_num) {
        this.card_num = card_num;
        return this;
    }

    public UpInfoApi withDeposit(String deposit) {
        this.deposit = deposit;
        return this;
    }

    public UpInfoApi withEdu(String edu) {
        this.edu = edu;
        return this;
    }

    public UpInfoApi withEmergContact(String emerg_contact) {
        this.emerg_contact = emerg_contact;
        return this;
    }

    public UpInfoApi withFrontcard(String frontcard) {
        this.frontcard = frontcard;
        return this;
    }

    public UpInfoApi withIdcard(String idcard) {
        this.idcard = idcard;
        return this;
    }

    public UpInfoApi withMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public UpInfoApi withName(String name) {
        this.name = name;
        return this;
    }

    public UpInfoApi withNation(String nation) {
        this.nation = nation;
        return this;
    }

    public UpInfoApi withRoomNum(String room_num) {
        this.room_num = room_num;
        return this;
    }

    public UpInfoApi withSencority(String sencority) {
        this.sencority = sencority;
        return this;
    }

    public UpInfoApi withSex(int sex) {
        this.sex = sex;
        return this;
    }

    public UpInfoApi withIsStay(boolean is_stay) {
        this.is_stay = is_stay;
        return this;
    }

    public UpInfoApi withWork(String work) {
        this.work = work;
        return this;
    }


}
