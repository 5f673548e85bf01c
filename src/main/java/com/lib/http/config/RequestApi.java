package com.lib.http.config;

import c.i.d.i.c_2;

/**
 * The app's request-API interface: getApi() is the path after the server's prefix, handed on to
 * EasyHttp as a().
 */
public interface RequestApi extends c_2 {

    String getApi();

    @Override
    default String a() {
        return getApi();
    }
}
