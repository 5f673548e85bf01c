/*
 * Request for the fixed path "code/checkout" carrying a code and a phone, both set by chained
 * with* methods; there is no response Bean.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;

public final class VerifyCodeApi implements IRequestApi {
    private String code;
    private String phone;

    @Override
    public String getApi() {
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
