/*
 * Lists defect-handling records page by page, with pull-to-refresh, load-more and a text search,
 * and lets the user scan a garment code to record a new handling. initData starts loadDealRecords
 * and loadWorkers, and the worker list is kept for the dialog shown after a scan. A scan goes
 * through scanLauncher, whose callback splits the code on "-" and opens DealDefectiveDialog when
 * there are seven parts. On confirm, submitDealCode posts the code and the chosen worker, then
 * reloads page 1. pageIndex is shared by refresh, load-more, search and the HTTP callbacks, which
 * read and change it through the static accessors.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.hjq.bar.TitleBar;
import com.king.zxing.CameraScan;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briverex.store.R;
import com.briverex.store.action.StatusAction;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import app.ui.bridge.DealDefectiveInvoker;
import app.aop.SingleClick;
import com.briverex.store.app.BaseActivity;
import com.briverex.store.http.api.CheckWorkesApi;
import com.briverex.store.http.api.CodeDealDefectApi;
import com.briverex.store.http.api.DealDefectApi;
import com.briverex.store.http.model.HttpData;
import app.ui.adapter.DefectDealAdapter;
import app.ui.dialog.DealDefectiveDialog;
import com.briverex.store.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 次品处理
 */
public final class DealDefectiveActivity extends BaseActivity
        implements OnRefreshLoadMoreListener, com.hjq.base.BaseAdapter.OnItemClickListener, StatusAction {

    private static final String PHONE_KEY = "phone";
    private static final String PASSWORD_KEY = "password";

    @LogAnnotation
    public static void start(Context context) {
        // Builds a join point for this call from the static part made in the static block, with no
        // target or this since the method is static, and the context as its only argument.
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, context);
        try {
            // The annotation is looked up by reflection only once, then cached in startAnnotation
            // for later calls.
            if (startAnnotation == null) {
                startAnnotation = DealDefectiveActivity.class.getDeclaredMethod("start", Context.class).getAnnotation(LogAnnotation.class);
            }
            // LogAspect's around advice receives an invoker holding the context and the join
            // point, together with the cached annotation.
            LogAspect.aspectOf().aroundJoinPoint(new DealDefectiveInvoker(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("DealDefectiveActivity.java", DealDefectiveActivity.class);
        // Describes the signature of start once; every call to start reuses this static part.
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.DealDefectiveActivity", "android.content.Context", "context", "", "void"), 50);
    }

    public static final void startActivityInternal(Context context, org.aspectj.lang.JoinPoint joinPoint) {
        // The Intent carries no extras; the screen fetches its data itself from initData.
        Intent intent = new Intent(context, DealDefectiveActivity.class);
        // 非Activity的上下文需要新建任务栈
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private TitleBar titleBar;
    private EditText searchInput;
    private TextView searchButton;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private AppCompatImageView qrCodeView;

    private DefectDealAdapter adapter;
    private androidx.activity.result.ActivityResultLauncher<Intent> scanLauncher;

    /**
     * Stays null until loadWorkers succeeds, and is handed to the scan dialog as it stands.
     */
    private List<CheckWorkesApi.Bean> workers;

    private ArrayList<String> pendingCodes =new ArrayList<>();

    /**
     * A 1-based page number: refresh, search and a successful submit reset it to 1, load-more
     * raises it, and a failed later page lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Sent with each request; the no-more-data check in loadDealRecords compares against the
     * literal 10, which matches this value.
     */
    private int pageSize = 10;

    /**
     * These static accessors let the anonymous HTTP callbacks reach this activity's fields, each
     * reading or writing the field directly.
     */
    public static List getWorkers(DealDefectiveActivity activity) {
        return activity.workers;
    }

    public static List setWorkers(DealDefectiveActivity activity, List workers) {
        activity.workers = workers;
        return workers;
    }

    public static SmartRefreshLayout getRefreshLayout(DealDefectiveActivity activity) {
        return activity.refreshLayout;
    }

    public static int getPageIndex(DealDefectiveActivity activity) {
        return activity.pageIndex;
    }

    public static int setPageIndex(DealDefectiveActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
        return pageIndex;
    }

    public static StatusLayout statusLayoutOf(DealDefectiveActivity activity) {
        return activity.statusLayout;
    }

    public static DefectDealAdapter getAdapter(DealDefectiveActivity activity) {
        return activity.adapter;
    }

    public static void reloadRecords(DealDefectiveActivity activity) {
        activity.loadDealRecords();
    }

    @Override
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarColor(R.color.white);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_deal_defective;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.tb_bar);
        searchInput = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.tv_search);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        statusLayout = findViewById(R.id.hl_status_hint);
        recyclerView = findViewById(R.id.rv_status_list);
        qrCodeView = findViewById(R.id.iv_code);

        // Both views send their clicks to onClick below.
        setOnClickListener(qrCodeView, searchButton);

        adapter = new DefectDealAdapter(this);
        adapter.setOnItemClickListener(this);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        titleBar.setTitle(getString(R.string.deal_defective));
        loadDealRecords();
        loadWorkers();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {}

    @Override
    public void onRefresh(@NonNull @org.jetbrains.annotations.NotNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // A refresh always starts over from the first page, which replaces the adapter's rows.
        this.pageIndex = 1;
        loadDealRecords();
    }

    @Override
    public void onLoadMore(@NonNull @org.jetbrains.annotations.NotNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The page number is raised before the request is sent, and onFail in loadDealRecords
        // undoes this if that page fails.
        this.pageIndex++;
        loadDealRecords();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate because the Activity Result API requires registration
        // before the activity is started.
        scanLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
                    @Override
                    public void onActivityResult(androidx.activity.result.ActivityResult result) {
                        String msg = "扫码失败，请重新尝试";
                        // A cancelled scan or a missing result Intent keeps the default failure
                        // message.
                        if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                            String code = CameraScan.parseScanResult(result.getData());
                            // 衣服二维码由“-”分隔为7段
                            String[] segments = code.split("-");
                            if (segments.length == 7){
                                new DealDefectiveDialog.Builder(DealDefectiveActivity.this)
                                        .setItemInfo(workers, segments)
                                        .setListener(new DealDefectiveDialog.OnDealListener() {
                                            @Override
                                            public void onConfirm(com.hjq.base.BaseDialog dialog, String po, String workerId) {
                                                // Segment 5 of the scanned code is sent as the code,
                                                // together with the worker picked in the dialog.
                                                submitDealCode(segments[5], workerId);
                                            }
                                        }).show();
                                // Returns here so the failure toast below is not shown after a
                                // valid scan.
                                return;
                            }
                            msg = "请扫描衣服二维码";
                        }
                        toast(msg);
                    }
                });
        super.onCreate(savedInstanceState);
    }

    private void submitDealCode(String code, String workerId){
        com.hjq.http.EasyHttp.post(this)
                .api(new CodeDealDefectApi()
                        .setCo(code)
                        .setWorkerId(workerId))
                .request(new com.hjq.http.listener.HttpCallback<HttpData<CodeDealDefectApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<CodeDealDefectApi.Bean> result) {
                        toast("操作成功");
                        // Goes back to page 1 so the reload replaces the list instead of appending
                        // to it.
                        setPageIndex(DealDefectiveActivity.this, 1);
                        reloadRecords(DealDefectiveActivity.this);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        toast(e.getMessage());
                    }

                    @Override
                    public void onStart(Call call) {
                        // Clears any no-more-data state so that load-more works again after the
                        // reload that follows.
                        refreshLayout.resetNoMoreData();
                    }

                    @Override
                    public void onEnd(Call call) {}
                });
    }

    private void loadDealRecords(){
        com.hjq.http.EasyHttp.post(this)
                .api(new DealDefectApi()
                        .setSearch(searchInput.getText().toString())
                        .setPage(pageIndex)
                        .setSize(pageSize))
                .request(new com.hjq.http.listener.HttpCallback<HttpData<List<DealDefectApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<DealDefectApi.Bean>> result) {
                        // An empty first page, for example a search that matches nothing, shows
                        // the empty hint and returns before the adapter is touched.
                        if (DealDefectiveActivity.getPageIndex(DealDefectiveActivity.this) == 1 && result.getData().size() == 0) {
                            DealDefectiveActivity.getRefreshLayout(DealDefectiveActivity.this).finishRefresh(true);
                            DealDefectiveActivity.statusLayoutOf(DealDefectiveActivity.this).show();
                            DealDefectiveActivity.statusLayoutOf(DealDefectiveActivity.this).setHint("暂无次品处理记录");
                            return;
                        }

                        DealDefectiveActivity.statusLayoutOf(DealDefectiveActivity.this).hide();
                        // The first page replaces the adapter's rows, and later pages are appended
                        // to them.
                        if (DealDefectiveActivity.getPageIndex(DealDefectiveActivity.this) == 1) {
                            DealDefectiveActivity.getRefreshLayout(DealDefectiveActivity.this).finishRefresh(true);
                            DealDefectiveActivity.getAdapter(DealDefectiveActivity.this).setData(result.getData());
                        }else {
                            DealDefectiveActivity.getRefreshLayout(DealDefectiveActivity.this).finishLoadMore(true);
                            DealDefectiveActivity.getAdapter(DealDefectiveActivity.this).addData(result.getData());
                        }

                        // Only later pages are checked: with pageIndex 3 and 4 rows returned,
                        // load-more is turned off, while a short first page leaves it on.
                        if (DealDefectiveActivity.getPageIndex(DealDefectiveActivity.this) > 1 && result.getData().size() < 10) {
                            DealDefectiveActivity.getRefreshLayout(DealDefectiveActivity.this).finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Both indicators are finished because the failed request may have come
                        // from either a refresh or a load-more.
                        DealDefectiveActivity.getRefreshLayout(DealDefectiveActivity.this).finishRefresh(true);
                        DealDefectiveActivity.getRefreshLayout(DealDefectiveActivity.this).finishLoadMore(false);
                        // A failed later page is asked for again on the next load-more.
                        if (getPageIndex(DealDefectiveActivity.this) > 1) {
                            setPageIndex(DealDefectiveActivity.this, getPageIndex(DealDefectiveActivity.this) - 1);
                        }
                        toast(e.getMessage());
                    }

                    @Override
                    public void onStart(Call call) {
                        // Clears the no-more-data state before each request; a short later page
                        // sets it again in onSucceed.
                        refreshLayout.resetNoMoreData();
                    }

                    @Override
                    public void onEnd(Call call) {}
                });
    }

    private void loadWorkers() {
        com.hjq.http.EasyHttp.post(this)
                .api(new CheckWorkesApi())
                .request(new com.hjq.http.listener.HttpCallback<HttpData<List<CheckWorkesApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<CheckWorkesApi.Bean>> result) {
                        // Stores the list for later scan dialogs; nothing on screen is redrawn
                        // from it.
                        setWorkers(DealDefectiveActivity.this, result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onStart(Call call) {
                        refreshLayout.resetNoMoreData();
                    }

                    @Override
                    public void onEnd(Call call) {}
                });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == qrCodeView){
            Intent intent =new Intent(this, QRCodeActivity.class);
            scanLauncher.launch(intent);
        }else if (v == searchButton){
            // A search resets to page 1 so the newly filtered rows replace the list.
            hideKeyboard(getCurrentFocus());
            pageIndex = 1;
            loadDealRecords();
        }
    }
}
