/*
 * Request object for the fixed path code/get, carrying only the phone number set through the
 * chained setPhone.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;

public final class GetCodeApi implements IRequestApi {

    private String phone;


    @Override
    public String getApi() {
        return "code/get";
    }


    public GetCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
