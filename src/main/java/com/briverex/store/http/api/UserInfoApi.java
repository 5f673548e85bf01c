package com.briverex.store.http.api;

import c.i.d.i.c_2;

/**
 * Has no request fields, and a() returns the same literal on every call.
 */
public final class UserInfoApi implements c_2 {
    @Override
    public String a() {
        return "user/info";
    }
    public final class Bean {
    }
}
