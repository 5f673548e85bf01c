/*
 * Request for the fixed path "user/register" carrying code, password and phone, each set through a
 * chained with* method that returns this. Fields left unset stay null, and Bean has no fields.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;

public final class RegisterApi implements IRequestApi {
    private String code;
    private String password;
    private String phone;

    @Override
    public String getApi() {
        return "user/register";
    }

    public RegisterApi withCode(String code) {
        this.code = code;
        return this;
    }

    public RegisterApi withPassword(String password) {
        this.password = password;
        return this;
    }

    public RegisterApi withPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public static final class Bean {
    }
}
