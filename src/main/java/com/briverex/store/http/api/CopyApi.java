package com.briverex.store.http.api;

import c.i.d.i.c_2;

/**
 * desc   : 接口模板
 */
public final class CopyApi implements c_2 {


    @Override
    public String a() {
        return "";
    }



    /**
     * Empty response type with no fields to read.
     */
    public static final class Bean {

    }
}
