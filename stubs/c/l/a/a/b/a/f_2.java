// Stands in for SmartRefreshLayout's RefreshLayout (obfuscated name): the layout as its listeners, components and initializer see it.
package c.l.a.a.b.a;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface f_2 extends RefreshLayout {

    /** setEnableHeaderTranslationContent(boolean) */
    f_2 Q(boolean enable);

    /** setEnableFooterTranslationContent(boolean) */
    f_2 X(boolean enable);

    /** setEnableFooterFollowWhenNoMoreData(boolean) */
    f_2 g0(boolean enable);

    /** setEnableLoadMoreWhenContentNotFull(boolean) */
    f_2 d(boolean enable);

    /** setEnableOverScrollDrag(boolean) */
    f_2 n0(boolean enable);
}
