/*
 * Request class with an empty path, no parameters and an empty Bean.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * desc   : 接口模板
 */
public final class CopyApi implements IRequestApi {


    @Override
    public String getApi() {
        return "";
    }



    public static final class Bean {

    }
}
