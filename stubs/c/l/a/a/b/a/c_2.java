// Stands in for SmartRefreshLayout's RefreshFooter (obfuscated name): the component shown below the content while loading more.
package c.l.a.a.b.a;

import com.scwang.smart.refresh.layout.api.RefreshComponent;

public interface c_2 extends RefreshComponent {

    /** setNoMoreData(boolean): returns whether the footer shows the no-more-data state */
    boolean c(boolean noMoreData);
}
