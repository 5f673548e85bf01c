// Stands in for SmartRefreshLayout's RefreshComponent: a header or footer view that the layout shows while refreshing or loading more.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

import c.l.a.a.b.a.f_2;

public interface RefreshComponent {

    View getView();

    /** setPrimaryColors(int...) */
    void b(int... colors);

    /** onStartAnimator(RefreshLayout, height, maxDragHeight): refreshing or loading has started */
    void l(f_2 layout, int height, int maxDragHeight);

    /** onFinish(RefreshLayout, success): returns how many ms the finished state stays shown */
    int f(f_2 layout, boolean success);
}
