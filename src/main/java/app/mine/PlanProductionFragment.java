/*
 * Shows a paged list of production plans for one status, with pull-to-refresh and load-more. The
 * status is stored in the arguments by newInstance and read in initData. loadPlans is the only
 * request path, and its callback uses the views set in initView, so initView must have run before
 * the first load. Every reload path (refresh, onRefresh and the detail screen's success callback)
 * sets pageIndex to 1 before loading. onLoadMore raises pageIndex, and a failed request lowers it
 * again.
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
import app.ui.adapter.PlanProductAdapter;
import app.base.BaseFragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briverex.store.R;
import com.briverex.store.http.api.PlanPeodectApi;
import com.briverex.store.http.model.HttpData;
import com.briverex.store.ui.activity.HomeActivity;
import com.briverex.store.ui.activity.PlannedProductionActivity;
import com.briverex.store.ui.activity.PlannedProductionDetailActivity;
import com.briverex.store.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *    desc   : 列表
 */
public final class PlanProductionFragment extends BaseFragment<PlannedProductionActivity>
        implements StatusAction, BaseAdapter.OnItemClickListener, OnRefreshLoadMoreListener  {

    /**
     * Holds the loaded PlanPeodectApi.Bean rows, and onItemClick reads its items by position.
     */
    private PlanProductAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Shared key: newInstance writes the status under it and initData reads it back.
     */
    private static String typeKey = "type";
    /**
     * Sent as the status filter of every request.
     */
    private int type;
    /**
     * 1-based page number shared by all load paths and the callback, which reads it after the
     * request returns to decide between replacing and appending.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Public entry point: it closes any open header or footer animation first, then reloads from
     * page 1.
     */
    public void refresh() {
        refreshLayout.closeHeaderOrFooter();
        pageIndex = 1;
        loadPlans();
    }

    private void loadPlans() {
        // The host must be a PlannedProductionActivity or this call throws. The search text is
        // read anew on every load.
        EasyHttp.post(this).api(new PlanPeodectApi()
                .setSearch(getAttachActivity().getSearchText())
                .setStatus(type)
                .setPage(pageIndex)
                .setSize(pageSize)).request(new HttpCallback<HttpData<List<PlanPeodectApi.Bean>>>(this) {
            @Override
            public void onStart(Call call) {
                // Clears an earlier no-more-data state before each request, so load-more works
                // again after a refresh.
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onSucceed
                    (HttpData<List<PlanPeodectApi.Bean>> result) {
                // Only an empty first page shows the hint. An empty later page falls through:
                // addData gets nothing and, since 0 < 10, load-more is switched off.
                if (pageIndex == 1 && result.getData().size() == 0) {
                    refreshLayout.finishRefresh(true);
                    statusLayout.show();
                    statusLayout.setHint("暂无生产计划");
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
                // The limit 10 matches pageSize. A 7-item page calls finishLoadMoreWithNoMoreData and a full 10-item page
                // does not.
                if (result.getData().size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Both animations are finished because either a refresh or a load-more may be
                // running; the load-more is marked as failed.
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
        return R.layout.fragment_plan;
    }

    @Override
    public void initData() {
        // The status must be read before the first request, which sends it.
        type = getInt(typeKey);
        loadPlans();
    }

    /**
     * Putting the status in the arguments bundle lets Android restore it when the fragment is
     * recreated.
     */
    public static PlanProductionFragment newInstance(int type) {
        PlanProductionFragment fragment = new PlanProductionFragment();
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
        // This fragment receives both pull-to-refresh and load-more events.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        adapter = new PlanProductAdapter(getAttachActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRefresh(@NonNull @org.jetbrains.annotations.NotNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadPlans();
    }

    @Override
    public void onLoadMore(@NonNull @org.jetbrains.annotations.NotNull RefreshLayout refreshLayout) {
        // For example, from page 1 this requests page 2; if that fails, onFail sets it back to 1.
        pageIndex++;
        loadPlans();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The row's id is passed to the detail screen, and its success callback reloads the list.
        PlanPeodectApi.Bean bean = adapter.getItem(position);
        PlannedProductionDetailActivity.start(getAttachActivity(), bean.getId(), new PlannedProductionDetailActivity.OnShipListener() {
            @Override
            public void onSuccess() {
                // Unlike refresh(), this path does not close the header or footer first.
                pageIndex = 1;
                loadPlans();
            }
        });
    }
}
