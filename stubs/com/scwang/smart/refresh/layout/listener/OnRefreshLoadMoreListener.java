// Stands in for SmartRefreshLayout's OnRefreshLoadMoreListener under its real name and real method names; it is the obfuscated h_2 with R/k forwarding to them.
package com.scwang.smart.refresh.layout.listener;

import c.l.a.a.b.a.f_2;
import c.l.a.a.b.d.h_2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends h_2 {

    void onRefresh(RefreshLayout layout);

    void onLoadMore(RefreshLayout layout);

    @Override
    default void R(f_2 layout) {
        onRefresh(layout);
    }

    @Override
    default void k(f_2 layout) {
        onLoadMore(layout);
    }
}
