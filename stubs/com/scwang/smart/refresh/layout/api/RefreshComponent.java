// Stands in for SmartRefreshLayout's RefreshComponent: a header or footer view that the layout shows while refreshing or loading more.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshComponent {

    View getView();

    void setPrimaryColors(int... colors);

    /** refreshing or loading has started */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** returns how many ms the finished state stays shown */
    int onFinish(RefreshLayout layout, boolean success);
}
