/*
 * Lists wage records page by page from MyWageApi, with pull-to-refresh and load-more. The page
 * field is the only paging state: refresh resets it to 1, load-more raises it, and requestPage
 * sends it along with PAGE_SIZE. The reply replaces the adapter's data on page 1 and is appended
 * on later pages. An empty first page shows a status message instead of the list. start opens the
 * screen through LogAspect so that the launch is logged.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.briverex.store.R;
import com.briverex.store.action.StatusAction;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import com.briverex.store.app.BaseActivity;
import com.briverex.store.http.api.MyWageApi;
import com.briverex.store.http.model.HttpData;
import com.briverex.store.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import app.ui.adapter.HistoricalSalaryAdapter;
import app.ui.bridge.HistoricalSalaryInvoker;
import okhttp3.Call;

/**
 * Wage history: one row per month from MyWageApi, newest first, 10 a page.
 */
public final class HistoricalSalaryActivity extends BaseActivity implements OnRefreshLoadMoreListener, StatusAction {

    private static final int PAGE_SIZE = 10;

    /**
     * The annotation is cached after one reflective lookup, the launch runs through LogAspect
     * around the HistoricalSalaryInvoker closure, and checked exceptions are wrapped in
     * IllegalStateException.
     */
    @LogAnnotation
    public static void start(Context context) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, context);
        try {
            if (startAnnotation == null) {
                startAnnotation = HistoricalSalaryActivity.class.getDeclaredMethod("start", Context.class).getAnnotation(LogAnnotation.class);
            }
            LogAspect.aspectOf().aroundJoinPoint(new HistoricalSalaryInvoker(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    /**
     * Static join point describing start, plus the cached annotation, shared by every launch.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("HistoricalSalaryActivity.java", HistoricalSalaryActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.HistoricalSalaryActivity", "android.content.Context", "context", "", "void"), 37);
    }

    public static final void startActivityBody(Context context, org.aspectj.lang.JoinPoint joinPoint) {
        Intent intent = new Intent(context, HistoricalSalaryActivity.class);
        // A context that is not an Activity needs NEW_TASK to start a screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private HistoricalSalaryAdapter adapter;
    /**
     * Page number starting at 1, sent with each request.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.act_historical_salary;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.rl_salary_refresh);
        statusLayout = findViewById(R.id.hl_salary_hint);
        RecyclerView recyclerView = findViewById(R.id.rv_salary_list);
        adapter = new HistoricalSalaryAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // The first load runs at page 1 without any pull gesture.
        requestPage();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        page = 1;
        requestPage();
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // Raised before the request, so the reply handler sees the page it asked for.
        page++;
        requestPage();
    }

    private void requestPage() {
        EasyHttp.post(this)
                .api(new MyWageApi().setPage(page).setSize(PAGE_SIZE))
                .request(new HttpCallback<HttpData<List<MyWageApi.Bean>>>(this) {

                    @Override
                    public void onStart(Call call) {
                        // Clears any earlier no-more-data state so load-more works again after a
                        // refresh.
                        refreshLayout.resetNoMoreData();
                    }

                    @Override
                    public void onSucceed(HttpData<List<MyWageApi.Bean>> result) {
                        List<MyWageApi.Bean> list = result.getData();
                        // An empty first page clears the list and shows the empty message; the
                        // early return keeps showComplete from running.
                        if (page == 1 && (list == null || list.isEmpty())) {
                            adapter.setData(list);
                            showLayout(null, "暂无工资记录", null);
                            return;
                        }
                        showComplete();
                        if (page == 1) {
                            adapter.setData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // Fewer than PAGE_SIZE rows marks the end. 7 rows stop further loading,
                        // while 10 rows allow another request; if that next page is null or empty,
                        // loading stops there.
                        if (list == null || list.size() < PAGE_SIZE) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Ends the refresh or load-more animation when the request ends.
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }
}
