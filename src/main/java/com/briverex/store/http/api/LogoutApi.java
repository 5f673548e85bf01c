/*
 * Request with the fixed path user/logout and no parameters of its own.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;

public final class LogoutApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user/logout";
    }
}
