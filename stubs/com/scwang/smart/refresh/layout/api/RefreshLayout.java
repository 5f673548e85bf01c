// Stands in for SmartRefreshLayout's RefreshLayout: the layout as its listeners, components and initializer see it.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {

    RefreshLayout setEnableHeaderTranslationContent(boolean enable);

    RefreshLayout setEnableFooterTranslationContent(boolean enable);

    RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enable);

    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enable);

    RefreshLayout setEnableOverScrollDrag(boolean enable);
}
