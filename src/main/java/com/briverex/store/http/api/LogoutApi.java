package com.briverex.store.http.api;

import http.config.RequestApi;

/**
 * No fields, so this request carries no parameters of its own.
 */
public final class LogoutApi implements RequestApi {

    @Override
    public String getApi() {
        return "user/logout";
    }
}
