// Stands in for SmartRefreshLayout's DefaultRefreshInitializer: sets up each new layout.
package com.scwang.smart.refresh.layout.listener;

import android.content.Context;

import c.l.a.a.b.a.f_2;

public interface DefaultRefreshInitializer {

    void initialize(Context context, f_2 layout);
}
