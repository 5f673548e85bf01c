package com.briverex.store.http.api;

import c.i.d.i.c_2;
import app.ui.common.CacheKeys;

/**
 * image and type are both strings stored as given, and neither is checked or encoded here.
 */
public final class UpImageApi implements c_2 {
    private String image;
    private String type;

    @Override
    public String a() {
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
