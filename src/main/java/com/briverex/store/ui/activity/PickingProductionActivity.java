/*
 * Shows a paged, searchable list of production items to pick, and lets the user claim a bundle by
 * scanning its QR code. requestProductList sends the search text, pageIndex and pageSize. A
 * refresh or a search sets pageIndex to 1, and load-more increments it. The request's callback
 * uses pageIndex to decide whether to replace or append the adapter data and when to mark the end
 * of the list. A scan result with eight dash-separated fields becomes a ReceiveApi claim, and a
 * successful claim reloads page 1. The anonymous callbacks reach the activity's fields through the
 * static accessors below.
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
import com.hjq.base.BaseAdapter.OnItemClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briverex.store.action.StatusAction;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import app.ui.bridge.PickingProductionStarter;
import app.aop.SingleClick;
import com.briverex.store.app.BaseActivity;
import app.ui.adapter.PickProductAdapter;

import com.hjq.bar.TitleBar;
import com.king.zxing.CameraScan;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briverex.store.R;
import com.briverex.store.http.api.PickProductApi;
import com.briverex.store.http.api.ReceiveApi;
import com.briverex.store.http.model.HttpData;
import com.briverex.store.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public final class PickingProductionActivity extends BaseActivity
        implements OnRefreshLoadMoreListener, OnItemClickListener, StatusAction {

    /**
     * Same launch pattern as the other screens: a join point is built, the LogAnnotation is cached
     * after the first lookup, and a PickingProductionStarter closure is passed to LogAspect's
     * around advice. The intent itself is built in startAroundBody.
     */
    @LogAnnotation
    public static void start(Context context) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, context);
        try {
            if (startAnnotation == null) {
                startAnnotation = PickingProductionActivity.class.getDeclaredMethod("start", Context.class).getAnnotation(LogAnnotation.class);
            }
            LogAspect.aspectOf().aroundJoinPoint(new PickingProductionStarter(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PickingProductionActivity.java", PickingProductionActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.PickingProductionActivity", "android.content.Context", "context", "", "void"), 46);
    }

    public static final void startAroundBody(Context context, org.aspectj.lang.JoinPoint joinPoint) {
        Intent intent = new Intent(context, PickingProductionActivity.class);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, otherwise startActivity
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    /***
     * 手机号
     */
    private static final String KEY_PHONE = "phone";
    /**
     * 密码
     */
    private static final String KEY_PASSWORD = "password";

    private TitleBar titleBar;
    private EditText searchInput;
    private TextView searchButton;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private AppCompatImageView qrCodeButton;

    private PickProductAdapter adapter;
    private androidx.activity.result.ActivityResultLauncher<Intent> scanLauncher;

    private ArrayList<String> pendingCodes = new ArrayList<>();

    /**
     * Page numbers start at 1. The callbacks treat page 1 as a replace and any higher page as an
     * append.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Sends whatever pageIndex holds at call time, so callers set or step pageIndex before calling
     * this.
     */
    private void requestProductList() {
        EasyHttp.post(this).api(new PickProductApi()
                .setSearch(searchInput.getText().toString())
                .setPage(pageIndex).setSize(pageSize))
                .request(new HttpCallback<HttpData<List<PickProductApi.Bean>>>(this) {

            @Override
            public void onStart(Call call) {
                // Clears any earlier no-more-data state at the start of each request, so load-more
                // works again after a refresh or a new search.
                PickingProductionActivity.this.getRefreshLayout(PickingProductionActivity.this).resetNoMoreData();
            }

            @Override
            public void onSucceed(HttpData<List<PickProductApi.Bean>> data) {
                // An empty first page stops the refresh and shows the status layout with the "no
                // picking records" hint. The adapter's existing data is not cleared in this
                // branch.
                if (PickingProductionActivity.this.getPageIndex(PickingProductionActivity.this) == 1
                        && data.getData().size() == 0) {
                    PickingProductionActivity.this.getRefreshLayout(PickingProductionActivity.this).finishRefresh(true);
                    PickingProductionActivity.this.getStatusLayout(PickingProductionActivity.this).show();
                    PickingProductionActivity.this.getStatusLayout(PickingProductionActivity.this).setHint("暂无领料记录");
                } else {
                    PickingProductionActivity.this.getStatusLayout(PickingProductionActivity.this).hide();
                    // Page 1 replaces the adapter's data and ends the refresh. Later pages append
                    // and end the load-more.
                    if (PickingProductionActivity.this.getPageIndex(PickingProductionActivity.this) == 1) {
                        PickingProductionActivity.this.getRefreshLayout(PickingProductionActivity.this).finishRefresh(true);
                        PickingProductionActivity.this.getAdapter(PickingProductionActivity.this).setData(data.getData());
                    } else {
                        PickingProductionActivity.this.getRefreshLayout(PickingProductionActivity.this).finishLoadMore(true);
                        PickingProductionActivity.this.getAdapter(PickingProductionActivity.this).addData(data.getData());
                    }
                    // Only pages after the first can end the list. For example, if page 3 returns
                    // 7 items (fewer than 10), further load-more is disabled. A short first page
                    // never sets this.
                    if (PickingProductionActivity.this.getPageIndex(PickingProductionActivity.this) > 1 && data.getData().size() < 10) {
                        PickingProductionActivity.this.getRefreshLayout(PickingProductionActivity.this).finishLoadMoreWithNoMoreData();
                    }
                }
            }

            // A failed later page steps pageIndex back, so the next load-more asks for it again.
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Both the refresh and the load-more are ended, because this callback does not
                // know which gesture started the request.
                PickingProductionActivity.this.getRefreshLayout(PickingProductionActivity.this).finishRefresh(true);
                PickingProductionActivity.this.getRefreshLayout(PickingProductionActivity.this).finishLoadMore(false);
                if (PickingProductionActivity.this.getPageIndex(PickingProductionActivity.this) > 1) {
                    setPageIndex(PickingProductionActivity.this, PickingProductionActivity.this.getPageIndex(PickingProductionActivity.this) - 1);
                }
                // The exception's message is shown as a toast after the library's own failure
                // handling runs.
                PickingProductionActivity.this.toast(e.getMessage());
            }

            @Override
            public void onEnd(Call call) {
            }
        });
    }

    /**
     * Claims one bundle, identified by produce id and PO. The response list is not read. On
     * success the method shows a "claimed successfully" toast, sets pageIndex to 1 and reloads, so
     * the list shows the claimed state.
     */
    private void requestReceive(String produceId, String po) {
        EasyHttp.post(this).api(new ReceiveApi().withProduceId(produceId).withPo(po))
                .request(new HttpCallback<HttpData<List<PickProductApi.Bean>>>(this) {

                    @Override
                    public void onStart(Call call) {
                        // Resets no-more-data before the claim, because a successful claim reloads
                        // from page 1.
                        getRefreshLayout(PickingProductionActivity.this).resetNoMoreData();
                    }

                    @Override
                    public void onSucceed(HttpData<List<PickProductApi.Bean>> data) {
                        PickingProductionActivity.this.toast("领取成功");
                        setPageIndex(PickingProductionActivity.this, 1);
                        reloadData(PickingProductionActivity.this);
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
        statusLayout = findViewById(R.id.hl_status_hint);
        recyclerView = findViewById(R.id.rv_status_list);
        qrCodeButton = findViewById(R.id.iv_code);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        setOnClickListener(searchButton, qrCodeButton);

        adapter = new PickProductAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Sets the search hint and title, then loads page 1. requestProductList reads searchInput,
        // so it depends on initView having bound the views first.
        searchInput.setHint("请输入裁剪单号/款号/包号");
        titleBar.setTitle(getString(R.string.picking_production));
        requestProductList();
    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarColor(R.color.white);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == searchButton) {
            // A new search starts from page 1, so the results replace the list instead of being
            // appended.
            pageIndex = 1;
            requestProductList();
            hideKeyboard(getCurrentFocus());
        } else if (view == qrCodeButton) {
            Intent intent = new Intent(PickingProductionActivity.this, QRCodeActivity.class);
            // The scan result comes back through the callback registered in onCreate.
            scanLauncher.launch(intent);
        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * Static accessors and setters give the anonymous HTTP callbacks access to refreshLayout,
     * pageIndex, statusLayout and adapter.
     */
    public static SmartRefreshLayout getRefreshLayout(PickingProductionActivity activity) {
        return activity.refreshLayout;
    }

    public static int getPageIndex(PickingProductionActivity activity) {
        return activity.pageIndex;
    }

    public static int setPageIndex(PickingProductionActivity activity, int pageIndex) {
        return activity.pageIndex = pageIndex;
    }

    public static StatusLayout getStatusLayout(PickingProductionActivity activity) {
        return activity.statusLayout;
    }

    public static PickProductAdapter getAdapter(PickingProductionActivity activity) {
        return activity.adapter;
    }

    /**
     * Lets requestReceive's success callback reload the list after it has reset pageIndex.
     */
    public static void reloadData(PickingProductionActivity activity) {
        activity.requestProductList();
    }

    @Override
    public void onRefresh(@NonNull @org.jetbrains.annotations.NotNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        pageIndex = 1;
        requestProductList();
    }

    @Override
    public void onLoadMore(@NonNull @org.jetbrains.annotations.NotNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Incremented before the request. If the request fails, onFail steps it back.
        pageIndex += 1;
        requestProductList();
    }

    /**
     * Tapping a list item has no effect.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
    }

    /**
     * scanLauncher is registered here, before super.onCreate. registerForActivityResult must run
     * before the activity is started, and this order meets that requirement.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        /*
         * 扫一扫回调
         * */
        scanLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
            @Override
            public void onActivityResult(androidx.activity.result.ActivityResult result) {
                // Only a RESULT_OK result carrying data is parsed. Cancelling, or a result with no
                // data, shows a "scan failed, please try again" toast.
                if (result.getData() != null && result.getResultCode() == RESULT_OK) {
                    String scanResult = CameraScan.parseScanResult(result.getData());
                    String[] fields = scanResult.split("-");
                    // The scan must split into exactly eight dash-separated fields. For example,
                    // "A-B-C-D-E-F-G-H" claims produce id A with PO B. Any other field count shows
                    // a "please scan the bundle QR code" toast.
                    if (fields.length == 8) {
                        // 有效数据
                        receiveProduct(PickingProductionActivity.this, fields[0], fields[1]);
                    } else {
                        toast("请扫描包二维码");
                    }
                } else {
                    toast("扫码失败，请重新尝试");
                }
            }
        });
        super.onCreate(savedInstanceState);
    }

    /**
     * Static entry point the scan callback uses to start a claim request.
     */
    public static void receiveProduct(PickingProductionActivity activity, String produceId, String po){
        activity.requestReceive(produceId, po);
    }
}
