// Stand-in for EasyHttp's IRequestClient: by default getClient() is the configured OkHttpClient.
package com.hjq.http.config;

import com.hjq.http.EasyConfig;

import okhttp3.OkHttpClient;

public interface IRequestClient {

    default OkHttpClient getClient() {
        return EasyConfig.getInstance().getClient();
    }
}
