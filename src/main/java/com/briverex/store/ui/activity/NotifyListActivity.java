/*
 * Shows a paged list of messages with pull-to-refresh and load-more, marks a tapped unread message
 * as read and opens a screen chosen by its type. requestList posts NotifyListApi using the shared
 * pageIndex and pageSize. onRefresh resets to page 1 and onLoadMore steps forward before calling
 * it. The response callback reads pageIndex to decide whether to replace or append rows and
 * whether to stop further loading. onItemClick updates the row locally and sends NotifyReadApi; on
 * success, that request lowers an unread counter kept in MMKV. start launches the screen through
 * LogAspect's around advice.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.briverex.store.R;
import com.briverex.store.action.StatusAction;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import app.ui.bridge.NotifyListStarter;
import app.aop.SingleClick;
import com.briverex.store.app.BaseActivity;
import com.briverex.store.http.api.NotifyListApi;
import com.briverex.store.http.api.NotifyReadApi;
import com.briverex.store.http.model.HttpData;
import app.ui.adapter.NotifyListAdapter;
import com.briverex.store.widget.StatusLayout;

import java.util.List;

import okhttp3.Call;

public final class NotifyListActivity extends BaseActivity implements OnRefreshLoadMoreListener, com.hjq.base.BaseAdapter.OnItemClickListener, StatusAction {

    private static final String PHONE_KEY = "phone";
    private static final String PASSWORD_KEY = "password";

    @LogAnnotation
    public static void start(Context context) {
        // The join point carries the single context argument and the static part built in the
        // static initializer.
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, context);
        try {
            // The annotation is looked up by reflection only while the cached value is null.
            if (startAnnotation == null) {
                startAnnotation = NotifyListActivity.class.getDeclaredMethod("start", Context.class).getAnnotation(LogAnnotation.class);
            }
            // The closure passes the context and join point into LogAspect's around advice.
            LogAspect.aspectOf().aroundJoinPoint(new NotifyListStarter(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            // Unchecked exceptions are rethrown as they are, and checked throwables are wrapped
            // because start declares none.
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NotifyListActivity.java", NotifyListActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.NotifyListActivity", "android.content.Context", "context", "", "void"), 47);
    }

    public static final void startAroundBody(Context context, org.aspectj.lang.JoinPoint joinPoint) {
        Intent intent = new Intent(context, NotifyListActivity.class);
        // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or Android refuses
        // the launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;

    /**
     * Page numbers start at 1, and the callback reads this field when the response arrives, not
     * when the request was sent.
     */
    private int pageIndex = 1;
    /**
     * A page with fewer rows than this is treated as the last one.
     */
    private int pageSize = 10;

    private NotifyListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_notify_list;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.rl_status_refresh);
        statusLayout = findViewById(R.id.hl_status_hint);
        recyclerView = findViewById(R.id.rv_status_list);
        // This activity handles both the pull-down refresh and the pull-up load-more.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // 设置适配器点击监听
        adapter = new NotifyListAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The first load uses pageIndex 1, so its result replaces the adapter's contents.
        requestList();
    }

    @Override
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarColor(R.color.white);
    }

    @Override
    public void onRefresh(@NonNull @org.jetbrains.annotations.NotNull RefreshLayout refreshLayout) {
        // A refresh always starts again from page 1, which makes the callback replace rather than
        // append.
        pageIndex = 1;
        requestList();
    }

    @Override
    public void onLoadMore(@NonNull @org.jetbrains.annotations.NotNull RefreshLayout refreshLayout) {
        // The index is advanced before the request, and onFail steps it back. For example, if page
        // 3 fails, the index returns to 2 and the next load-more asks for page 3 again.
        pageIndex++;
        requestList();
    }

    private void requestList() {
        EasyHttp.post(this)
                .api(new NotifyListApi()
                        .setPage(pageIndex)
                        .setSize(pageSize))
                .request(new HttpCallback<HttpData<List<NotifyListApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<NotifyListApi.Bean>> result) {
                        // Only an empty or missing first page counts as having no messages. An
                        // empty later page falls through to the else branch and adds nothing.
                        if (pageIndex == 1 && (result.getData() == null || result.getData().size() == 0)) {
                            refreshLayout.finishRefresh(true);
                            statusLayout.show();
                            statusLayout.setHint("暂无消息记录");

                        } else {
                            statusLayout.hide();
                            // Page 1 replaces the adapter's data, while later pages are appended
                            // and close the footer instead of the header.
                            if (pageIndex == 1) {
                                refreshLayout.finishRefresh(true);
                                adapter.setData(result.getData());
                            } else {
                                refreshLayout.finishLoadMore(true);
                                adapter.addData(result.getData());
                            }
                            // With pageSize 10, a page of 7 rows stops further loading. A full
                            // page of 10 keeps it on, and if the next page comes back empty it
                            // reaches this check and stops loading then.
                            if (result.getData() == null || result.getData().size() < pageSize) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed later page is asked for again on the next load-more.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        // The exception's message is shown as a toast after the base failure
                        // handling has run.
                        toast(e.getMessage());
                    }

                    @Override
                    public void onStart(Call call) {
                        // Clears any earlier no-more-data state at the start of each request, so a
                        // refresh after reaching the end can load more again.
                        refreshLayout.resetNoMoreData();
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Closes whichever header or footer is open, whether the request succeeded
                        // or failed.
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        NotifyListApi.Bean bean = adapter.getItem(position);
        // A read value of 0 sends the mark-read request. The row is flipped to 1 and redrawn at
        // once, without waiting for the server's reply.
        if (bean.getRead() == 0) {
            markRead(bean.getId());
            bean.setRead(1);
            adapter.setItem(position, bean);
        }
        // Open the screen matching the message type
        if (TextUtils.equals(bean.getType(), "sctz")) {
            ProductionNoticeActivity.start(NotifyListActivity.this);
        } else if (TextUtils.equals(bean.getType(), "jhsc")) {
            PlannedProductionActivity.start(NotifyListActivity.this);
        } else if (TextUtils.equals(bean.getType(), "gzt")) {
            WorkbenchActivity.start(NotifyListActivity.this);
        } else if (TextUtils.equals(bean.getType(), "rk")) {
            WarehousingActivity.start(NotifyListActivity.this);
        } else if (TextUtils.equals(bean.getType(), "jsb")) {
            NoteBookActivity.start(NotifyListActivity.this);
        } else if (TextUtils.equals(bean.getType(), "llsc")) {
            PickingProductionActivity.start(NotifyListActivity.this);
        } else if (TextUtils.equals(bean.getType(), "wcjh")) {
            DeliveryLeaderActivity.start(NotifyListActivity.this);
        } else if (TextUtils.equals(bean.getType(), "clcp")) {
            DealDefectiveActivity.start(NotifyListActivity.this);
        } else if (TextUtils.equals(bean.getType(), "bj")) {
            // The types bj and zj open the same screen and differ only in the int passed to it.
            // Any type not listed here opens nothing.
            TestAllActivity.start(NotifyListActivity.this, 1);
        } else if (TextUtils.equals(bean.getType(), "zj")) {
            TestAllActivity.start(NotifyListActivity.this, 2);
        } else if (TextUtils.equals(bean.getType(), "qjsp")) {
            ApproveActivity.start(NotifyListActivity.this);
        } else if (TextUtils.equals(bean.getType(), "qingjia")) {
            AskLeaveActivity.start(NotifyListActivity.this);
        } else if (TextUtils.equals(bean.getType(), "notice")) {
            // Notice messages pass their own title, creation time and content to the detail
            // screen.
            NotificationActivity.start(this, bean.getTitle(), bean.getCreatedAt(), bean.getContent());
        }
    }

    private void markRead(String id) {
        EasyHttp.post(this)
                .api(new NotifyReadApi()
                        .setMessageId(id))
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> result) {
                        // The stored counter under "message" is lowered only while it is above
                        // zero, so 3 becomes 2 but 0 stays 0.
                        int count = MMKV.defaultMMKV().getInt("message", 0);
                        if (count > 0) {
                            MMKV.defaultMMKV().encode("message", --count);
                        }
                    }

                    // The remaining callbacks do nothing, so this background request neither
                    // touches the list's refresh state nor reports a failure.
                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onFail(Exception e) {
                    }

                    @Override
                    public void onEnd(Call call) {
                    }
                });
    }

    /**
     * {@link View.OnClickListener}
     *
     * @param view 被点击的控件
     */
    @SingleClick
    @Override
    public void onClick(View view) {

    }
}
