/*
 * Same shape as TestAllApi, with a check int and a cos list set through chained with* methods, but
 * sent to the endpoint named by CacheKeys.TEST_HALF; Bean has no fields.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

import java.util.List;

public final class TestHalfApi implements IRequestApi {
    private int check;
    private List<String> cos;

    @Override
    public String getApi() {
        return CacheKeys.TEST_HALF;
    }

    public TestHalfApi withCheck(int check) {
        this.check = check;
        return this;
    }

    public TestHalfApi withCos(List<String> cos) {
        this.cos = cos;
        return this;
    }
    public static final class Bean {
    }
}
