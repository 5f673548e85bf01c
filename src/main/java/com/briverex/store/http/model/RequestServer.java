package com.briverex.store.http.model;

import app.ui.common.CacheKeys;
import c.i.d.i.e_2;
import c.i.d.i.l;
import c.i.d.i.m;
import c.i.d.m.a_2;
import c.i.d.m.b_2;

import okhttp3.OkHttpClient;

public class RequestServer implements m {

    /** 主机地址 */
    @Override
    public String c() {
        // The host is read on every call, so a changed host applies to later requests.
        return CacheKeys.getHost();
    }

    /** 接口路径前缀 */
    @Override
    public String a() {
        return "api/";
    }

    /** 数据格式 */
    @Override
    public a_2 d() {
        return a_2.JSON;
    }

    /** 沿用接口的默认实现 */
    @Override
    public b_2 b() {
        // b() and e() pass this object to static helpers instead of building their own values.
        return l.a(this);
    }

    /** 网络客户端，沿用接口的默认实现 */
    @Override
    public OkHttpClient e() {
        return e_2.a(this);
    }

}
