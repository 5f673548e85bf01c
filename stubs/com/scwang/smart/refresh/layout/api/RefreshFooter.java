// Stands in for SmartRefreshLayout's RefreshFooter: the component shown below the content while loading more.
package com.scwang.smart.refresh.layout.api;

public interface RefreshFooter extends RefreshComponent {

    /** returns whether the footer shows the no-more-data state */
    boolean setNoMoreData(boolean noMoreData);
}
