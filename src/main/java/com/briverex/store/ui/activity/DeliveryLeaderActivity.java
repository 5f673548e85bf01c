/*
 * Shows a paged, searchable list of completed deliveries and lets the user submit new deliveries
 * by scanning clothes or packages. loadDeliveryHistory fetches one page using the search text and
 * the shared page counter. Refresh, load-more, search and a successful submission each set that
 * counter before calling it. The scan button opens a mode dialog whose listener starts the capture
 * screen with request code 110. onActivityResult turns the returned codes into production records
 * and passes them to submitDelivery, which reloads the first page on success.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.briverex.store.action.StatusAction;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import app.ui.bridge.DeliveryLeaderInvoker;
import app.aop.SingleClick;
import com.briverex.store.app.BaseActivity;
import app.ui.adapter.DeliveryLeaderAdapter;
import app.ui.dialog.ConfirmDialog;
import app.store.core.ui.dialog.ListDialog;
import app.store.core.ui.dialog.ListListenerDefaults;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briverex.store.R;
import com.briverex.store.http.api.PickProductApi;
import com.briverex.store.http.api.SubmitproductionsApi;
import com.briverex.store.http.api.WorkDeliveryApi;
import com.briverex.store.http.model.HttpData;
import com.briverex.store.widget.StatusLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 描述: 完成交货界面
 */
public final class DeliveryLeaderActivity extends BaseActivity
        implements OnRefreshLoadMoreListener, com.hjq.base.BaseAdapter.OnItemClickListener, StatusAction {


    private TitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private EditText searchEdit;
    private TextView searchButton;
    private AppCompatImageView scanButton;
    private DeliveryLeaderAdapter adapter;

    private ArrayList<String> codes = new ArrayList<>();
    /**
     * 1-based number of the page to request next; each load path sets it first, and onFail steps
     * it back for pages after the first.
     */
    private int page = 1;
    /**
     * Rows requested per page; the end-of-list check in loadDeliveryHistory compares against the
     * literal 10, so the two values must stay equal.
     */
    private int pageSize = 10;

    // 参数
    private static final String PHONE_KEY = "phone";
    private static final String PASSWORD_KEY = "password";


    /**
     * Runs the call through LogAspect's around advice instead of starting the screen directly. The
     * join point is built from the static part prepared in the static block, and the annotation is
     * looked up by reflection once and cached in startAnnotation. Runtime exceptions and errors
     * propagate unchanged, while any other throwable is wrapped in IllegalStateException.
     */
    @LogAnnotation
    public static void start(Context context) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, context);
        try {
            if (startAnnotation == null) {
                startAnnotation = DeliveryLeaderActivity.class.getDeclaredMethod("start", Context.class).getAnnotation(LogAnnotation.class);
            }
            LogAspect.aspectOf().aroundJoinPoint(new DeliveryLeaderInvoker(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    /**
     * Static part describing the execution of start, set once in the static initializer before
     * start can run.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;
    /**
     * LogAnnotation read from start; null until the first call fills it.
     */
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("DeliveryLeaderActivity.java", DeliveryLeaderActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.DeliveryLeaderActivity", "android.content.Context", "context", "", "void"), 80);
    }

    /**
     * Builds the explicit intent for this screen; the join point argument is not read here.
     */
    public static final void launch(Context context, org.aspectj.lang.JoinPoint joinPoint) {
        Intent intent = new Intent(context, DeliveryLeaderActivity.class);

        if (!(context instanceof Activity)) {
            // 如果不是在 Activity 中启动的活动，请添加 Intent.FLAG_ACTIVITY_NEW_TASK 标志
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // 列表条目的点击事件
    }



    /**
     * Sets the search hint and title, then loads the first page; this relies on the views bound in
     * initView, and page is still 1 here.
     */
    @Override
    public void initData() {

        searchEdit.setHint("请输入衣服编号/款号");
        titleBar.setTitle(getString(R.string.complete_delivery));

        loadDeliveryHistory();
    }

    /**
     * Going back to page 1 makes onSucceed replace the adapter data instead of appending to it.
     */
    @Override
    public void onRefresh(@NonNull @org.jetbrains.annotations.NotNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        page = 1;
        loadDeliveryHistory();
    }

    /**
     * Binds the views and wires the listeners; the adapter gets its item click listener before it
     * is attached to the list.
     */
    @Override
    public void initView() {
        titleBar = findViewById(R.id.tb_bar);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        statusLayout = findViewById(R.id.hl_status_hint);
        recyclerView = findViewById(R.id.rv_status_list);
        searchEdit = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.tv_search);
        scanButton = findViewById(R.id.iv_code);
        // 设置点击监听
        setOnClickListener(searchButton, scanButton);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        adapter = new DeliveryLeaderAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarColor(R.color.white);

    }


    @Override
    public int getLayoutId() {
        return R.layout.act_deal_defective;
    }


    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * Advances the page before loading; if that request fails, onFail steps it back so the same
     * page is requested next time.
     */
    @Override
    public void onLoadMore(@NonNull @org.jetbrains.annotations.NotNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        page += 1;
        loadDeliveryHistory();
    }

    /**
     * Sends the current search text, page and page size, and the callback uses page to decide
     * whether to replace or append rows. The search text is read at request time, so load-more
     * uses whatever is in the box at that moment.
     */
    private void loadDeliveryHistory() {
        EasyHttp.post(this).api(
                new WorkDeliveryApi()
                        .withSearch(searchEdit.getText().toString())
                        .withPage(page).withSize(pageSize))
                .request(new HttpCallback<HttpData<List<WorkDeliveryApi.Bean>>>(this) {

                    @Override
                    public void onStart(Call call) {
                        // Clears any earlier end-of-list state so later load-more calls are
                        // allowed again.
                        refreshLayout.resetNoMoreData();
                    }

                    @Override
                    public void onSucceed(HttpData<List<WorkDeliveryApi.Bean>> result) {
                        // An empty first page shows the status layout with a "no records" hint
                        // instead of the list. An empty later page falls through to the else
                        // branch and appends nothing.
                        if (page == 1 && result.getData().size() == 0) { // 0 代表没有数据
                            refreshLayout.finishRefresh(true);
                            statusLayout.show();
                            statusLayout.setHint("暂无交货记录");
                        } else {
                            statusLayout.hide();
                            if (page == 1) {
                                refreshLayout.finishRefresh(true);
                                adapter.setData(result.getData());
                            } else {
                                refreshLayout.finishLoadMore(true);
                                adapter.addData(result.getData());
                            }
                            // Only pages after the first can end loading. For example, page 3
                            // returning 4 rows (fewer than 10) marks no more data, while a full
                            // page of 10 leaves load-more enabled.
                            if (page > 1 && result.getData().size() < 10) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Both finish calls are made because the failed request may have come from
                        // either a refresh or a load-more.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(false);
                        // A failed later page is asked for again on the next load-more.
                        if (page > 1) {
                            page--;
                        }
                        toast(e.getMessage());
                    }

                    @Override
                    public void onEnd(Call call) {
                    }
                });
    }


    @SingleClick
    @Override
    public void onClick(View view) {
        // Starting again from page 1 makes the search results replace the list; the keyboard is
        // hidden afterwards.
        if (view == searchButton) {
            page = 1;
            loadDeliveryHistory();
            hideKeyboard(getCurrentFocus());
        } else if (view == scanButton) {
            // The cancel button starts a clothes scan and the confirm button starts a package
            // scan. Both return through onActivityResult with request code 110.
            new ConfirmDialog.Builder(getContext())
                    .setTitle("请选择扫描目标")
                    .setCancelText("扫衣服")
                    .setConfirmText("扫包")
                    .setButtonColor(R.id.tv_ui_cancel, Color.parseColor("#007AFF"))
                    .setListener(new ScanModeListener(this)).show();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results with request code 110 are handled; ScanModeListener uses that
        // code for both scan modes. Any other result is ignored after the superclass call.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 110) {
                // The extras carry the scanned strings under "bean" and an optional "po" value,
                // which selects the branch below.
                Bundle bundle = data.getExtras();
                final List<String> scannedCodes = bundle.getStringArrayList("bean");
                String po = bundle.getString("po");
                ArrayList<SubmitproductionsApi.ResultBean> resultBeans = new ArrayList<>();

                // Without po, each scanned string is a dash-separated record that must have at
                // least 7 fields. Fields 0, 1, 5, 6, 4 and 2 become one ResultBean, in that order.
                if (TextUtils.isEmpty(po)) {
                    for (int i = 0; i < scannedCodes.size(); i++) {
                        String result = scannedCodes.get(i);
                        String[] fields = result.split("-");

                        SubmitproductionsApi.ResultBean resultBean = new SubmitproductionsApi.ResultBean(fields[0], fields[1], fields[5], fields[6], fields[4], fields[2]);
                        resultBeans.add(resultBean);
                    }
                    // Nothing was scanned, so no confirmation dialog is shown.
                    if (resultBeans.size() == 0){
                        return;
                    }
                    // The raw scanned strings are listed for the user, and only confirm submits
                    // the records built above.
                    new ListDialog.Builder(this)
                            .setTitle("完成交货")
                            .setList(scannedCodes)
                            .setListener(new ListDialog.ListListener() {
                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    ListListenerDefaults.onCancel(this, dialog);
                                }

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    submitDelivery(resultBeans);
                                }
                            }).show();
                } else {
                    // With po present, only the first scanned string is used; its field 7 gives
                    // how many item codes to generate and must parse as an integer.
                    String result = scannedCodes.get(0);
                    String[] fields = result.split("-");
                    // 组合成条码
                    for (int i = 0; i < Integer.parseInt(fields[7]); i++) {
                        DecimalFormat formatter = new DecimalFormat("0000");
                        // 使用format()方法将整数转换为字符串
                        String formattedNumber = formatter.format((i + 1));
                        // Each code joins fields 0, 3, 1 and 4 with a four-digit serial starting
                        // at 0001; for example, a count of 3 yields serials 0001, 0002 and 0003.
                        String code = fields[0] + fields[3] + fields[1] + fields[4] + formattedNumber;
                        SubmitproductionsApi.ResultBean resultBean = new SubmitproductionsApi.ResultBean(fields[0], fields[1], code, fields[2], fields[3], fields[4]);
                        resultBeans.add(resultBean);
                    }
                    // Package records are submitted at once, with no confirmation dialog.
                    submitDelivery(resultBeans);
                }

            }
        }
    }

    /**
     * Posts the production records. On success it shows a toast and reloads the first page so the
     * new deliveries appear; on failure it only shows the error message.
     */
    private void submitDelivery(List<SubmitproductionsApi.ResultBean> productions) {
        EasyHttp.post(this).api(
                new SubmitproductionsApi()
                        .withProductions(productions)
        ).request(new HttpCallback<HttpData<List<PickProductApi.Bean>>>(this) {

            @Override
            public void onStart(Call call) {
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onSucceed(HttpData<List<PickProductApi.Bean>> result) {
                toast("操作成功");
                // Resetting to page 1 makes the reload replace the list rather than append to it.
                page = 1;
                loadDeliveryHistory();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                toast(e.getMessage());
            }

            @Override
            public void onEnd(Call call) {
            }
        });
    }
}
