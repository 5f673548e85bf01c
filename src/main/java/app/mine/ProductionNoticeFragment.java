/*
 * Shows a paged list of production notices for one status, with pull-to-refresh and load-more. The
 * status is stored in the arguments by newInstance and read in initData before the first request.
 * loadNotices is the only request path, and its callback reads pageIndex to choose between
 * replacing and appending, and uses the views set in initView. onRefresh and refresh reset
 * pageIndex to 1, onLoadMore raises it, and a failed later page lowers it again. Tapping a row
 * passes the whole item to the detail screen, and that path sets up no reload afterwards.
 */
package app.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briverex.store.action.StatusAction;
import app.aop.SingleClick;
import app.ui.adapter.ProduceNoticeAdapter;
import app.base.BaseFragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briverex.store.R;
import com.briverex.store.http.api.ProduceOrdersApi;
import com.briverex.store.http.model.HttpData;
import com.briverex.store.ui.activity.HomeActivity;
import com.briverex.store.ui.activity.ProductionNoticeActivity;
import com.briverex.store.ui.activity.ProductionNoticeDetailActivity;
import com.briverex.store.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public final class ProductionNoticeFragment extends BaseFragment<ProductionNoticeActivity>
        implements StatusAction, BaseAdapter.OnItemClickListener, OnRefreshLoadMoreListener  {

    /**
     * Holds the loaded ProduceOrdersApi.Bean rows that onItemClick reads by position.
     */
    private ProduceNoticeAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Shared key: newInstance writes the status under it and initData reads it.
     */
    private static String typeKey = "type";
    private int type;
    /**
     * 1-based page number that every load path and the callback share.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Public entry point that closes any open header or footer animation, then reloads from page
     * 1.
     */
    public void refresh() {
        refreshLayout.closeHeaderOrFooter();
        pageIndex = 1;
        loadNotices();
    }

    private void loadNotices() {
     // The host must be a ProductionNoticeActivity or this call throws. The search text is read
     // again on each load.
     EasyHttp.post(this).api(new ProduceOrdersApi()
             .withSearch(getAttachActivity().getSearchText())
             .withPage(pageIndex)
             .withSize(pageSize).withStatus(type)).request(new HttpCallback<HttpData<List<ProduceOrdersApi.Bean>>>(this) {
         @Override
         public void onStart(Call call) {
             // Clears an earlier no-more-data state so load-more can fire again after a refresh.
             refreshLayout.resetNoMoreData();
         }

         @Override
         public void onSucceed(HttpData<List<ProduceOrdersApi.Bean>> result) {
             // Only an empty first page shows the hint. An empty later page appends nothing and
             // then turns off load-more, because 0 < 10.
             if (pageIndex == 1 && result.getData().size() == 0) {
                 refreshLayout.finishRefresh(true);
                 statusLayout.show();
                 statusLayout.setHint("暂无生产通知");
                 return;
             }
             statusLayout.hide();
             // Page 1 replaces the adapter contents and later pages append to them.
             if (pageIndex == 1) {
                 refreshLayout.finishRefresh(true);
                 adapter.setData(result.getData());
             } else {
                 refreshLayout.finishLoadMore(true);
                 adapter.addData(result.getData());
             }
             // The limit 10 matches pageSize. A page of 4 calls finishLoadMoreWithNoMoreData and a page of exactly 10 does
             // not.
             if (result.getData().size() < 10) {
                 refreshLayout.finishLoadMoreWithNoMoreData();
             }
         }

         @Override
         public void onFail(Exception e) {
             super.onFail(e);
             // Either animation may be in progress, so both are finished; the load-more is
             // reported as failed.
             refreshLayout.finishRefresh(true);
             refreshLayout.finishLoadMore(false);
             // A failed later page is asked for again on the next load-more.
             if (pageIndex > 1) {
                 pageIndex--;
             }
             toast(e.getMessage());
         }

         @Override
          public void onEnd(Call call) {
         }
        });
    }

    @Override
    public boolean isLazyLoadEnabled() {
        // Returns the opposite of the base class's setting.
        return !super.isLazyLoadEnabled();
    }

    @Override
    public int getLayoutId() {
        // Uses the same layout as the plan list, so the view ids found in initView must exist in
        // it.
        return R.layout.fragment_plan;
    }

    @Override
    public void initData() {
        // The status must be set before the first request, which sends it.
        type = getInt(typeKey);
        loadNotices();
    }

    /**
     * Arguments are restored by Android when the fragment is recreated, so the status survives
     * that.
     */
    public static ProductionNoticeFragment newInstance(int type) {
        ProductionNoticeFragment fragment = new ProductionNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(typeKey, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        refreshLayout =  findViewById(R.id.rl_status_refresh);
        statusLayout =  findViewById(R.id.hl_status_hint);
        recyclerView =  findViewById(R.id.rv_status_list);
        // This fragment receives both refresh and load-more events.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        adapter = new ProduceNoticeAdapter(getAttachActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadNotices();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, page 2 becomes 3 here; if that request fails, onFail sets it back to 2.
        pageIndex++;
        loadNotices();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The full row object is handed over rather than an id, and no callback reloads the list
        // when the detail screen is done.
        ProductionNoticeDetailActivity.start(getAttachActivity(), adapter.getItem(position));
    }
}
