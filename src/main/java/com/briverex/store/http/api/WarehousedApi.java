/*
 * Sends a list of cos strings to the endpoint named by CacheKeys.WAREHOUSED; withCos stores the
 * list reference as given and returns this.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

import java.util.List;

public final class WarehousedApi implements IRequestApi {
    private List<String> cos;

    @Override
    public String getApi() {
        return CacheKeys.WAREHOUSED;
    }

    public WarehousedApi withCos(List<String> cos) {
        this.cos = cos;
        return this;
    }

    public static final class Bean {
    }
}
