/*
 * Loads one page at a time of test history records from TestHistoryApi into a pull-to-refresh
 * list, filtered by the type and status passed to newInstance. Refresh, reload() and every
 * visibility change restart at page 1, and load-more moves to the next page. Each path ends in
 * loadHistory(). Its callback replaces the list for page 1 or appends for later pages, shows the
 * hint layout when the first page is empty, and closes load-more once a page comes back short. The
 * page field is shared state: it is read both when the request is built and when the response
 * arrives.
 */
package app.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.store.action.StatusAction;
import app.aop.SingleClick;
import app.base.BaseFragment;
import app.ui.adapter.TestHistoryAdapter;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briverex.store.R;
import com.briverex.store.http.api.TestHistoryApi;
import com.briverex.store.http.model.HttpData;
import com.briverex.store.ui.activity.TestAllActivity;
import com.briverex.store.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public final class TestAllFragment
        extends BaseFragment<TestAllActivity>
        implements StatusAction,
        BaseAdapter.OnItemClickListener,
        OnRefreshLoadMoreListener{

    /**
     * Argument keys shared by newInstance() and initData(); the two must stay in step or the
     * values read back will not match those stored.
     */
    private final static String typeKey = "type";
    private final static String statusKey = "status";

    /**
     * The type is stored under the "type" key and read back in initData(), together with status.
     */
    public static TestAllFragment newInstance(int type,int status){
        TestAllFragment fragment=new TestAllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(typeKey, type);
        bundle.putInt(statusKey, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set only in initData(), so any request sent before that uses 0 for both, and a status of 0
     * goes out as -1.
     */
    private int type;
    private int status;

    private ArrayList<String> items = new ArrayList<>();
    /**
     * Pages count from 1; refresh, reload and onVisibleChanged reset to 1, and load-more advances
     * by one before requesting.
     */
    private int page = 1;
    /**
     * Sent as the request size; it is not what onSucceed compares against.
     */
    private int pageSize = 10;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TestHistoryAdapter adapter;
    private StatusLayout statusLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_approve;
    }

    /**
     * Stores the views in fields that the loadHistory() callback relies on, so this must run
     * before any response arrives.
     */
    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.rl_status_refresh);
        statusLayout = findViewById(R.id.hl_status_hint);
        recyclerView = findViewById(R.id.rv_status_list);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new TestHistoryAdapter(getAttachContext());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Reads the filters first, because loadHistory() builds its request from them.
     */
    @Override
    public void initData() {
        type = getInt(typeKey);
        status=getInt(statusKey);
        loadHistory();
    }

    /**
     * Returns the opposite of whatever the base class decides.
     */
    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRefresh(@NonNull @org.jetbrains.annotations.NotNull RefreshLayout layout) {
        page = 1;
        loadHistory();
    }

    /**
     * Because the page advances before the request, a failure is rolled back in onFail.
     */
    @Override
    public void onLoadMore(@NonNull @org.jetbrains.annotations.NotNull RefreshLayout layout) {
        page++;
        loadHistory();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    @SingleClick
    @Override
    public void onClick(View v) {

    }

    /**
     * Runs for both true and false, and restarts at page 1 each time.
     */
    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        page = 1;
        loadHistory();
    }

    /**
     * Starts again at page 1; loadHistory() reads the host's search text again on each call.
     */
    public void reload() {
        page = 1;
        loadHistory();
    }

    /**
     * The host activity must be a TestAllActivity, or this throws ClassCastException; its
     * search text is sent on every request.
     */
    private void loadHistory() {
        EasyHttp.post(this)
                .api(new TestHistoryApi()
                        .withType(type)
                        // a status of 0 is sent as -1
                        .withCheck(status == 0 ? -1 : status)
                        .withSearch(getAttachActivity().getSearchEdit().getText().toString())
                        .withPage(page)
                        .withSize(pageSize)
                )
                .request(new HttpCallback<HttpData<List<TestHistoryApi.Bean>>>(this) {
                    @Override
                    public void onEnd(Call call) {

                    }

                    // Runs before every request, including load-more, so a fresh request always
                    // allows further loading until a short page arrives.
                    @Override
                    public void onStart(Call call) {
                        refreshLayout.resetNoMoreData();
                    }

                    @Override
                    public void onSucceed(HttpData<List<TestHistoryApi.Bean>> data) {
                        // An empty first page shows the hint layout and leaves the adapter's old
                        // rows untouched. An empty later page instead falls through: it appends
                        // nothing and, since 0 < 10, ends loading.
                        if (page == 1 && data.getData().size() == 0) {
                            refreshLayout.finishRefresh(true);
                            statusLayout.show();
                            statusLayout.setHint("暂无检验记录");
                            return;
                        }
                        statusLayout.hide();
                        if (page == 1) {
                            refreshLayout.finishRefresh(true);
                            adapter.setData(data.getData());

                        } else {
                            refreshLayout.finishLoadMore(true);
                            adapter.addData(data.getData());

                        }
                        // The literal 10 equals pageSize, so changing one without the other moves
                        // the point where finishLoadMoreWithNoMoreData() runs.
                        if (data.getData().size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    // Both finish calls run because either a refresh or a load-more may be in
                    // progress.
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(false);
                        // A failed later page is asked for again on the next load-more.
                        if (page > 1) {
                            page--;
                        }
                        toast(e.getMessage());
                    }
                });
    }
}
