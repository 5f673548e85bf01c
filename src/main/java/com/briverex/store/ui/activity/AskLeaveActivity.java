/*
 * Shows the current user's leave requests as a paged, searchable list and lets the user file a new
 * request or revoke an existing one. loadHistory is the single loader: search, pull-to-refresh, a
 * successful revoke and reloadHistory call it, and load-more advances pageIndex before calling it.
 * Its callback replaces the adapter rows for page 1 and appends them for later pages. Revoking
 * goes through a confirmation dialog and then cancelAsk, which reloads from page 1 on success. The
 * static start launcher routes the launch through LogAspect's around advice.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briverex.store.R;
import com.briverex.store.action.StatusAction;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import app.ui.bridge.AskLeaveStarter;
import app.aop.SingleClick;
import com.briverex.store.app.BaseActivity;
import com.briverex.store.http.api.AskLeaveHistoryApi;
import com.briverex.store.http.api.CancelAskFreeApi;
import com.briverex.store.http.model.HttpData;
import app.ui.adapter.AskLeaveActionAdapter;
import app.ui.dialog.LeaveDialog;
import app.ui.dialog.LeaveRevokeDialogs;
import com.briverex.store.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *    desc   : 假条页面
 */
public final class AskLeaveActivity extends BaseActivity
        implements OnRefreshLoadMoreListener, com.hjq.base.BaseAdapter.OnItemClickListener, StatusAction {

    private TitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private TextView commitButton;
    private EditText searchEdit;
    private TextView searchView;

    private static final String PHONE_KEY = "phone";
    private static final String PASSWORD_KEY = "password";

    /**
     * 1-based page number shared by every history request: onLoadMore raises it before loading;
     * search, refresh and a successful revoke set it back to 1; a failed later page lowers it
     * again.
     */
    private int pageIndex = 1;
    /**
     * Page size sent with each history request; the end-of-list check in loadHistory compares
     * against the literal 10, which equals this value.
     */
    private int pageSize = 10;

    /**
     * Builds a join point for this call and looks up start's own LogAnnotation by reflection,
     * caching it on the first call. It then hands both to LogAspect's around advice, together with
     * an AskLeaveStarter holding the context and the join point.
     */
    @LogAnnotation
    public static void start(Context context) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, context);
        try {
            if (startAnnotation == null) {
                startAnnotation = AskLeaveActivity.class.getDeclaredMethod("start", Context.class).getAnnotation(LogAnnotation.class);
            }
            LogAspect.aspectOf().aroundJoinPoint(new AskLeaveStarter(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    /**
     * Static description of start's signature, built once in the static initializer and reused for
     * every join point that start creates.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;
    /**
     * Filled lazily by start, so the reflective method lookup runs only on the first launch.
     */
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("AskLeaveActivity.java", AskLeaveActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.AskLeaveActivity", "android.content.Context", "context", "", "void"), 64);
    }

    /**
     * Launches this screen with an explicit Intent. A Context that is not an Activity has no task
     * for the new screen to join, so Android requires FLAG_ACTIVITY_NEW_TASK there; from an
     * Activity, the screen joins the caller's task.
     */
    public static final void startAroundBody(Context context, org.aspectj.lang.JoinPoint joinPoint) {
        Intent intent = new Intent(context, AskLeaveActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private AskLeaveActionAdapter adapter;
    private ArrayList<String> items = new ArrayList<>();

    /**
     * 重新加载请假记录（供对话框监听器调用）
     */
    public static void reloadHistory(AskLeaveActivity activity) {
        // pageIndex is left as it is, so after load-more this fetches the current page again and
        // appends it rather than rebuilding the list.
        activity.loadHistory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_ask_leave;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.tb_bar);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        statusLayout = findViewById(R.id.hl_status_hint);
        recyclerView = findViewById(R.id.rv_status_list);
        commitButton = findViewById(R.id.btn_login_commit);
        searchEdit = findViewById(R.id.et_search);
        searchView = findViewById(R.id.tv_search);
        // Only these two views get the activity's click handler; onClick tells them apart by
        // identity.
        setOnClickListener(commitButton, searchView);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new AskLeaveActionAdapter(this);
        adapter.setOnItemClickListener(this);
        // The adapter's revoke action and a plain row tap open the same confirmation dialog; they
        // differ only in the second argument passed to bindRecord.
        adapter.setListener(new AskLeaveActionAdapter.ActionListener() {

            @Override
            public void onRevokeClicked(View.OnClickListener listener, final AskLeaveHistoryApi.Bean bean) {
                new LeaveRevokeDialogs.LeaveRevokeDialog(AskLeaveActivity.this)
                        .bindRecord(bean, "")
                        .setListener(new LeaveRevokeDialogs.LeaveRevokeListener() {

                            @Override
                            public void onConfirm(com.hjq.base.BaseDialog dialog) {
                                // Revocation is sent only after the user confirms; the record id
                                // comes from the bean captured when the dialog was opened.
                                cancelAsk(bean.getId());
                            }
                        })
                        .show();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        titleBar.setTitle(getString(R.string.ask_leave));
        searchEdit.setHint("请输入");
        commitButton.setVisibility(View.VISIBLE);
        // First load runs with pageIndex at its initial value of 1.
        loadHistory();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == commitButton) {
            // Opens the new-request dialog; LeaveSubmittedListener is given this activity.
            new LeaveDialog.Builder(this)
                    .setListener(new LeaveSubmittedListener(this))
                    .show();

        } else if (view == searchView) {
            // A search always restarts from page 1, so its results replace the list instead of
            // being appended to it.
            pageIndex = 1;
            loadHistory();
            hideKeyboard(getCurrentFocus());
        }
    }

    private void loadHistory() {
        // Each call reads the search box afresh, so refresh and load-more also filter by whatever
        // text is typed at that moment, not only the text present when search was pressed. The
        // request is fixed to the "mine" type with check 0.
        com.hjq.http.EasyHttp.post(this)
                .api(new AskLeaveHistoryApi()
                        .setType("mine")
                        .setCheck(0)
                        .setSearch(searchEdit.getText().toString())
                        .setPage(pageIndex)
                        .setSize(pageSize))
                .request(new HttpCallback<HttpData<List<AskLeaveHistoryApi.Bean>>>(this) {

                    // 请求开始时不做处理
                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onSucceed(HttpData<List<AskLeaveHistoryApi.Bean>> data) {
                        // An empty first page swaps the list area for the status hint. An empty
                        // later page goes to the else branch instead: it appends nothing and,
                        // having fewer than 10 rows, marks the end of the list.
                        if (pageIndex == 1 && data.getData().size() == 0) {
                            refreshLayout.finishRefresh(true);
                            statusLayout.show();
                            statusLayout.setHint("暂无请假记录");
                        } else {
                            statusLayout.hide();
                            if (pageIndex == 1) {
                                refreshLayout.finishRefresh(true);
                                adapter.setData(data.getData());
                            } else {
                                refreshLayout.finishLoadMore(true);
                                adapter.addData(data.getData());
                            }
                            // A page with fewer than 10 rows reaches finishLoadMoreWithNoMoreData. With 23 records, pages 1
                            // and 2 return 10 each and page 3 returns 3, so only page 3 does.
                            if (data.getData().size() < 10) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // super.onFail runs the base callback's own failure handling before the
                        // view cleanup below.
                        super.onFail(e);
                        // Both finish calls run because the failed request may have come from
                        // either a refresh or a load-more.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // A failed later page is asked for again on the next load-more.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        toast(e.getMessage());
                    }

                    // 请求结束时不做处理
                    @Override
                    public void onEnd(Call call) {
                    }

                });
    }

    // 加载更多监听
    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The page is advanced before the request; with two pages shown, the next request asks for
        // page 3.
        pageIndex++;
        loadHistory();
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {

        // Pull-to-refresh restarts at page 1, so the callback replaces the adapter contents and
        // calls finishRefresh.
        pageIndex = 1;
        loadHistory();

    }

    /**
     * 撤销请假
     */
    private void cancelAsk(String id) {
        com.hjq.http.EasyHttp.post(this)
                .api(new CancelAskFreeApi()
                        //请假id
                        .setAid(id))
                .request(new HttpCallback<HttpData<CancelAskFreeApi.Bean>>(this) {

                    // 请求开始时不做处理
                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onSucceed(HttpData<CancelAskFreeApi.Bean> data) {
                        // After a successful revoke the list reloads from page 1, so it is rebuilt
                        // from the server's current data.
                        toast("撤销成功");
                        pageIndex = 1;
                        loadHistory();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure the list is left untouched and only the error message is
                        // shown.
                        super.onFail(e);
                        toast(e.getMessage());
                    }

                    // 请求结束时不做处理
                    @Override
                    public void onEnd(Call call) {
                    }

                });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // position indexes the adapter's current rows, which include every page appended so far.
        final AskLeaveHistoryApi.Bean bean = adapter.getItem(position);
        new LeaveRevokeDialogs.LeaveRevokeDialog(this)
                .bindRecord(bean, "10")
                .setListener(new LeaveRevokeDialogs.LeaveRevokeListener() {

                    @Override
                    public void onConfirm(com.hjq.base.BaseDialog dialog) {
                        cancelAsk(bean.getId());
                    }
                })
                .show();
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Returned for the StatusAction interface, so its status methods act on this screen's
        // status layout.
        return statusLayout;
    }

    @Override
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        // Keeps the base status-bar settings and only sets the status-bar color to white.
        return super.createStatusBarConfig()
                .statusBarColor(R.color.white);
    }
}
