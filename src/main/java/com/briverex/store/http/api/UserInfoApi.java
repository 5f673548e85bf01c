package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Has no request fields, and getApi() returns the same literal on every call.
 */
public final class UserInfoApi implements IRequestApi {
    @Override
    public String getApi() {
        return "user/info";
    }
    public final class Bean {
    }
}
