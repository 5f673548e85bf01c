package com.briverex.store.http.model;

import app.ui.common.CacheKeys;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import okhttp3.OkHttpClient;

public class RequestServer implements IRequestServer {

    /** 主机地址 */
    @Override
    public String getHost() {
        // The host is read on every call, so a changed host applies to later requests.
        return CacheKeys.getHost();
    }

    /** 接口路径前缀 */
    @Override
    public String getPath() {
        return "api/";
    }

    /** 数据格式 */
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /** 沿用接口的默认实现 */
    @Override
    public CacheMode getCacheMode() {
        // getCacheMode() and getClient() hand on to the interface's default bodies instead of building their own values.
        return IRequestServer.super.getCacheMode();
    }

    /** 网络客户端，沿用接口的默认实现 */
    @Override
    public OkHttpClient getClient() {
        return IRequestServer.super.getClient();
    }

}
