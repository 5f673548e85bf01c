/*
 * Sends a phone number, a code and preCode to the literal path user/phone, the only request here
 * whose path is written inline instead of taken from CacheKeys; each setter returns this for
 * chaining.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;

public final class PhoneApi implements IRequestApi {
    private String phone;
    private String code;
    private String preCode;

    public PhoneApi setCode(String code) {
        this.code = code;
        return this;
    }

    public PhoneApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public PhoneApi setPreCode(String preCode) {
        this.preCode = preCode;
        return this;
    }

    @Override
    public String getApi() {
        return "user/phone";
    }
}
