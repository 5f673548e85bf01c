/*
 * Request for the endpoint named by CacheKeys.TEST_ALL that carries an int check, 0 unless set,
 * and a list of cos strings; both with* methods return this for chaining.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

import java.util.List;

public final class TestAllApi implements IRequestApi {
    private int check;
    private List<String> cos;

    @Override
    public String getApi() {
        return CacheKeys.TEST_ALL;
    }

    public TestAllApi withCheck(int check) {
        this.check = check;
        return this;
    }

    public TestAllApi withCos(List<String> cos) {
        this.cos = cos;
        return this;
    }

    public static final class Bean {
    }
}
