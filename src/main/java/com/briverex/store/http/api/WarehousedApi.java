package com.briverex.store.http.api;

import c.i.d.i.c_2;
import app.ui.common.CacheKeys;

import java.util.List;

public final class WarehousedApi implements c_2 {
    private List<String> cos;

    @Override
    public String a() {
        return CacheKeys.WAREHOUSED;
    }

    /**
     * Stores the caller's list itself, not a copy, and a null list is kept as null.
     */
    public WarehousedApi withCos(List<String> cos) {
        this.cos = cos;
        return this;
    }

    public static final class Bean {
    }
}
