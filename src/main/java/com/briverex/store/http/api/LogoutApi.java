package com.briverex.store.http.api;

import com.lib.http.config.RequestApi;

/**
 * No fields, so this request carries no parameters of its own.
 */
public final class LogoutApi implements RequestApi {

    @Override
    public String getApi() {
        return "user/logout";
    }
}
