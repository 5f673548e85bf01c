/*
 * Carries one password value to the CacheKeys endpoint; setPassword returns this, and a repeat
 * call replaces the earlier value.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

/**
 * desc          : 重置密码
 */
public final class PasswordApi implements IRequestApi {
    private String password;

    public PasswordApi setPassword(String password) {
        this.password = password;
        return this;
    }

    @Override
    public String getApi() {
        return CacheKeys.PASSWORD;
    }
}
