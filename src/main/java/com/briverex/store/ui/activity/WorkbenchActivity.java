/*
 * Shows a paged, searchable list of workbench records and lets the user scan a package QR code to
 * finish work on it. loadData posts the search text with pageIndex and pageSize. Its callback
 * replaces the adapter's data for page 1 and appends later pages. Pull-to-refresh, the search
 * button and a successful submission reset pageIndex to 1, while load-more increments it. A scan
 * result returned through scanLauncher goes to queryWorkInfo, which shows a WorkFinishDialog; the
 * dialog's count is posted by submitWorkRequest, and the list then reloads from page 1.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseAdapter.OnItemClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briverex.store.action.StatusAction;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import app.ui.bridge.WorkbenchInvoker;
import app.aop.SingleClick;
import com.briverex.store.app.BaseActivity;
import app.ui.adapter.WorkbenchAdapter;
import app.ui.dialog.WorkFinishDialog;

import com.hjq.bar.TitleBar;
import com.king.zxing.CameraScan;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briverex.store.R;
import com.briverex.store.http.api.WorkInfoApi;
import com.briverex.store.http.api.WorkSubmitApi;
import com.briverex.store.http.api.WorkbenchApi;
import com.briverex.store.http.model.HttpData;
import com.briverex.store.widget.StatusLayout;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 工作台
 */
public final class WorkbenchActivity extends BaseActivity implements OnRefreshLoadMoreListener, OnItemClickListener, StatusAction {
    private static final String phoneKey = "phone";
    private static final String passwordKey = "password";
    private TitleBar titleBar;
    private EditText searchInput;
    private TextView searchButton;
    private ImageView qrCodeButton;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private WorkbenchAdapter adapter;
    private ArrayList<String> keywords = new ArrayList<>();
    /**
     * 1-based page number shared by every request path; loadData reads it when the request is
     * built, and the callbacks read it again when the response arrives to choose between replacing
     * and appending.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private ActivityResultLauncher<Intent> scanLauncher;

    @LogAnnotation
    public static void start(Context context) {
        // Builds the join point for this call from startJoinPoint, which the static initializer
        // sets up, with no target and context as the only argument.
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, context);
        try {
            // The LogAnnotation on start is looked up by reflection once and kept in
            // startAnnotation for later calls.
            if (startAnnotation == null) {
                startAnnotation = WorkbenchActivity.class.getDeclaredMethod("start", Context.class).getAnnotation(LogAnnotation.class);
            }
            // The call is handed to LogAspect's around advice together with that annotation
            // instead of starting the activity here; the invoker carries context and the join
            // point.
            LogAspect.aspectOf().aroundJoinPoint(new WorkbenchInvoker(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("WorkbenchActivity.java", WorkbenchActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.WorkbenchActivity", "android.content.Context", "context", "", "void"), 67);
    }

    /**
     * A non-Activity context, such as the application context, has no task to start into, so
     * FLAG_ACTIVITY_NEW_TASK is added in that case.
     */
    public static final void launch(Context context, org.aspectj.lang.JoinPoint joinPoint) {
        Intent intent = new Intent(context, WorkbenchActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void loadData() {
        EasyHttp.post(this)
                .api(new WorkbenchApi()
                    .setSearch(searchInput.getText().toString())
                    .setPage(pageIndex)
                    .setSize(pageSize))
                .request(new HttpCallback<HttpData<List<WorkbenchApi.Bean>>>(this) {
                    @Override
                    public void onStart(Call call) {
                        // Clears any earlier no-more-data state so load-more is enabled again
                        // before each page request.
                        refreshLayout.resetNoMoreData();
                    }

                    @Override
                    public void onSucceed(HttpData<List<WorkbenchApi.Bean>> data) {
                        // An empty first page shows the status layout with an empty-list hint and
                        // leaves the adapter as it was; an empty later page falls through, appends
                        // nothing and is then marked as the end.
                        if (pageIndex == 1 && data.getData().size() == 0) {
                            refreshLayout.finishRefresh(true);
                            statusLayout.show();
                            statusLayout.setHint("暂无工作台历史记录");
                            return;
                        }
                        statusLayout.hide();
                        if (pageIndex == 1) {
                            refreshLayout.finishRefresh(true);
                            adapter.setData(data.getData());
                        } else {
                            refreshLayout.finishLoadMore(true);
                            adapter.addData(data.getData());
                        }
                        // Only a later page shorter than ten items marks the end. For example,
                        // page 3 returning 4 items is appended and load-more is then disabled
                        // until the next request resets it.
                        if (pageIndex > 1) {
                            if (data.getData().size() < 10) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Both the refresh and the load-more indicators are stopped, since either
                        // one may be running when the request fails.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(false);
                        // A failed later page is asked for again on the next load-more.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        toast(e.getMessage());
                    }

                    @Override
                    public void onEnd(Call call) {}
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_deal_defective;
    }

    @Override
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarColor(R.color.white);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launcher is registered during creation because the Activity Result API requires
        // registration before the activity reaches STARTED; super.onCreate runs only after this
        // registration.
        scanLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
            @Override
            public void onActivityResult(androidx.activity.result.ActivityResult result) {
                // A missing payload or any result code other than RESULT_OK counts as a failed
                // scan, and nothing is queried.
                if (result.getData() == null || result.getResultCode() != Activity.RESULT_OK) {
                    toast("扫码失败，请重新尝试");
                    return;
                }
                String scanResult = CameraScan.parseScanResult(result.getData());
                // The payload must split on '-' into exactly eight parts, the first being the
                // produce id and the second the PO. For example, a-b-c-d-e-f-g-h queries produce
                // id a and PO b, while a-b-c-d-e-f-g- is rejected because split drops the trailing
                // empty string and leaves seven parts.
                String[] fields = scanResult.split("-");
                if (fields.length == 8) {
                    String produceId = fields[0];
                    String po = fields[1];
                    queryWorkInfo(produceId, po);
                } else {
                    toast("请扫描包二维码");
                }
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.tb_bar);
        searchInput = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.tv_search);
        qrCodeButton = findViewById(R.id.iv_code);


        refreshLayout = findViewById(R.id.rl_status_refresh);
        statusLayout = findViewById(R.id.hl_status_hint);
        recyclerView = findViewById(R.id.rv_status_list);

        // Both buttons go to onClick, which tells them apart by reference.
        setOnClickListener(searchButton, qrCodeButton);

        refreshLayout.setOnRefreshLoadMoreListener(this);

        adapter = new WorkbenchAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        searchInput.setHint("请输入裁剪单编号/款号");
        titleBar.setTitle(getString(R.string.workbench));
        // The first load runs with pageIndex at its initial value of 1.
        loadData();
    }

    @Override
    public void onRefresh(@NonNull @NotNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Pull-to-refresh starts over at page 1, so the response replaces the whole list.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull @NotNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Advances to the next page before the request; loadData's onFail steps it back if that
        // page fails.
        pageIndex += 1;
        loadData();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }


    @SingleClick
    @Override
    public void onClick(View v) {
        if(v == searchButton){
            // A new search starts at page 1 so its results replace the list; the keyboard is
            // hidden after the request is sent.
            pageIndex = 1;
            loadData();
            hideKeyboard(getCurrentFocus());
        }else if(v == qrCodeButton) {
            Intent intent = new Intent(this, QRCodeActivity.class);
            // The scanner's result comes back through the callback registered in onCreate.
            scanLauncher.launch(intent);
        }
    }

    private void queryWorkInfo(String produceId, String po){
        EasyHttp.post(this)
                .api(new WorkInfoApi()
                        .setProduceId(produceId)
                        .setPo(po))
                .request(new HttpCallback<HttpData<WorkInfoApi.Bean>>(this) {
                    @Override
                    public void onStart(Call call) {
                        refreshLayout.resetNoMoreData();
                    }

                    @Override
                    public void onSucceed(HttpData<WorkInfoApi.Bean> data) {
                        WorkInfoApi.Bean bean = data.getData();
                        // The finish listener captures bean, so the submission uses the produce id
                        // and PO returned by the server rather than the scanned strings, together
                        // with the count the dialog reports.
                        new WorkFinishDialog.WorkFinishDialogBuilder(getContext())
                                .setWorkInfo(bean)
                                .setOnFinishListener(new WorkFinishDialog.OnWorkFinishListener() {
                                    @Override
                                    public void onFinish(com.hjq.base.BaseDialog dialog, int productCount) {
                                        submitWorkRequest(bean.getProduceId(), bean.getPo(), productCount);
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed lookup only shows the error message, so no dialog opens and the
                        // list is left as it was.
                        toast(e.getMessage());
                    }

                    @Override
                    public void onEnd(Call call) {}
                });
    }

    // 完工
    private void submitWorkRequest(String produceId, String po, int productCount){
        // The product count from the dialog is sent as the sort field of the submission.
        EasyHttp.post(this)
                .api(new WorkSubmitApi()
                        .setProduceId(produceId)
                        .setPo(po)
                        .setSort(productCount))
                .request(new HttpCallback<HttpData<List<WorkbenchApi.Bean>>>(this) {
                    @Override
                    public void onStart(Call call) {
                        refreshLayout.resetNoMoreData();
                    }

                    @Override
                    public void onSucceed(HttpData<List<WorkbenchApi.Bean>> data) {
                        toast("操作成功");
                        // After a submission the page goes back to 1 and the list is fetched
                        // again, replacing whatever pages were loaded. For example, a user viewing
                        // three pages sees only the fresh first page afterwards.
                        WorkbenchActivity.setPageIndexOf(WorkbenchActivity.this,1);
                        WorkbenchActivity.reloadList(WorkbenchActivity.this);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        toast(e.getMessage());
                    }

                    @Override
                    public void onEnd(Call call) {}
                });
    }

    /**
     * This helper and the static helpers below give outside code access to the activity's private
     * fields and request methods.
     */
    public static void openWorkInfo(WorkbenchActivity activity, String produceId, String po){
        activity.queryWorkInfo(produceId, po);
    }

    public static SmartRefreshLayout refreshLayoutOf(WorkbenchActivity activity){
        return activity.refreshLayout;
    }

    public static int pageIndexOf(WorkbenchActivity activity){
        return activity.pageIndex;
    }

    /**
     * Assigns the index and returns it without reloading; reloadList must be called for the new
     * page to be fetched.
     */
    public static int setPageIndexOf(WorkbenchActivity activity, int index){
        return activity.pageIndex = index;
    }

    public static StatusLayout statusLayoutOf(WorkbenchActivity activity){
        return activity.statusLayout;
    }

    public static WorkbenchAdapter adapterOf(WorkbenchActivity activity){
        return activity.adapter;
    }

    /**
     * Runs loadData with whatever pageIndex the activity holds at that moment.
     */
    public static void reloadList(WorkbenchActivity activity){
        activity.loadData();
    }

    /**
     * Posts the submission directly, with no dialog, and reloads from page 1 if it succeeds.
     */
    public static void submitWorkOf(WorkbenchActivity activity, String produceId, String po, int sort){
        activity.submitWorkRequest(produceId, po, sort);
    }
}
