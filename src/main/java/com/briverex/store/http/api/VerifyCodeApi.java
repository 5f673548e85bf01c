package com.briverex.store.http.api;

import c.i.d.i.c_2;

/**
 * code and phone are stored unchanged, and an unset one stays null.
 */
public final class VerifyCodeApi implements c_2 {
    private String code;
    private String phone;

    @Override
    public String a() {
        return "code/checkout";
    }
    public VerifyCodeApi withCode(String code) {
        this.code = code;
        return this;
    }

    public VerifyCodeApi withPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
