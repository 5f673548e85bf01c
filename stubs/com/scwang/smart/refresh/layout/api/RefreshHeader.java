// Stands in for SmartRefreshLayout's RefreshHeader: the component shown above the content while refreshing.
package com.scwang.smart.refresh.layout.api;

public interface RefreshHeader extends RefreshComponent {
}
