/*
 * Request that sends an image string and a type string to the endpoint named by
 * CacheKeys.UP_IMAGE; both are set through chained with* methods and stay null if not set.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

public final class UpImageApi implements IRequestApi {
    private String image;
    private String type;

    @Override
    public String getApi() {
        return CacheKeys.UP_IMAGE;
    }

    public UpImageApi withImage(String image) {
        this.image = image;
        return this;
    }

    public UpImageApi withType(String type) {
        this.type = type;
        return this;
    }
    public static final class Bean {
    }
}
