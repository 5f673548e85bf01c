package com.lib.http.config;

import com.hjq.http.config.IRequestApi;

/**
 * The app's request-API interface: getApi() is the path after the server's prefix.
 */
public interface RequestApi extends IRequestApi {

    String getApi();
}
