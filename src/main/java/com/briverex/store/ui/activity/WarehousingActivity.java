/*
 * Shows a paged, searchable list of warehousing records loaded with EasyHttp, and lets the user
 * scan codes and post them to be warehoused. initData, pull-to-refresh and the search button load
 * page 1, and load-more moves to the next page. All of these share the page field that
 * loadWarehousingList reads when it builds each request. Tapping the scan icon opens a capture
 * screen; its result is cut to one field per code, confirmed in a list dialog and posted, and then
 * the list reloads from page 1. start and onClick pass their calls to LogAspect and
 * SingleClickAspect; checkSingleClick decides whether a click reaches handleClick.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briverex.store.action.StatusAction;
import com.briverex.store.aop.LogAnnotation;
import app.aop.SingleClick;
import com.briverex.store.app.BaseActivity;
import app.ui.adapter.WarehousingAdapter;
import app.ui.bridge.WarehousingInvoker;
import app.store.core.ui.dialog.ListDialog;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briverex.store.R;
import com.briverex.store.aop.LogAspect;
import com.briverex.store.aop.SingleClickAspect;
import com.briverex.store.http.api.WarehousedApi;
import com.briverex.store.http.api.WarehousingApi;
import com.briverex.store.http.model.HttpData;
import com.briverex.store.widget.StatusLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 入库
 */
public final class WarehousingActivity extends BaseActivity implements OnRefreshLoadMoreListener,
        com.hjq.base.BaseAdapter.OnItemClickListener, StatusAction {

    private static final String PHONE_KEY = "phone";
    private static final String PASSWORD_KEY = "password";

    @LogAnnotation
    public static void start(Context context) {
        try {
            // Builds a join point for this call from the static part prepared in initJoinPoints.
            // It wraps the context and join point in a WarehousingInvoker to get a proceedable
            // join point, then passes that to LogAspect's around advice with the LogAnnotation
            // read from start.
            JoinPoint joinPoint = Factory.makeJP(startStaticPart, null, null, context);
            LogAspect aspect = LogAspect.aspectOf();
            WarehousingInvoker invoker = new WarehousingInvoker(new Object[]{context, joinPoint});
            ProceedingJoinPoint proceedingJoinPoint = invoker.linkClosureAndJoinPoint(65536);
            // The annotation is looked up by reflection only on the first call, then kept in
            // startAnnotation for later calls.
            Annotation annotation = startAnnotation;
            if (annotation == null) {
                annotation = WarehousingActivity.class.getDeclaredMethod("start", Context.class).getAnnotation(LogAnnotation.class);
                startAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (LogAnnotation) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, is rethrown unchanged. The throw keyword lets
            // Java treat this line as one that cannot complete normally, since sneakyThrow never
            // returns.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Set by initJoinPoints when the class loads and reused by every start call.
     */
    private static JoinPoint.StaticPart startStaticPart;
    private static Annotation startAnnotation;

    static {
        // Runs at class load. The join-point static fields have no initializers, so the later
        // field declarations do not overwrite the values set here.
        initJoinPoints();
    }

    private TitleBar titleBar;
    private EditText searchEdit;
    private TextView searchText;
    private ImageView codeImage;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;

    private WarehousingAdapter adapter;

    private ArrayList<String> codes = new ArrayList<>();

    /**
     * One-based page number shared by refresh, load-more, search and the reload after warehousing;
     * loadWarehousingList reads it when each request is built.
     */
    private int page = 1;
    private int pageSize = 10;

    public static final void launch(Context context, JoinPoint joinPoint) {
        Intent intent = new Intent(context, WarehousingActivity.class);
        // Starting an activity from a non-activity context, such as an Application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_deal_defective;
    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarColor(R.color.white);
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.tb_bar);
        searchEdit = findViewById(R.id.et_search);
        searchText = findViewById(R.id.tv_search);
        codeImage = findViewById(R.id.iv_code);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        statusLayout = findViewById(R.id.hl_status_hint);
        recyclerView = findViewById(R.id.rv_status_list);

        // Both views route to onClick, so their taps pass through the single-click filter.
        setOnClickListener(codeImage, searchText);

        refreshLayout.setOnRefreshLoadMoreListener(this);

        adapter = new WarehousingAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        titleBar.setTitle(getString(R.string.warehousing));
        loadWarehousingList();
    }

    /**
     * Posts WarehousingApi with the current search text, page and pageSize. The callback uses page
     * to choose between replacing the list (page 1) and appending to it.
     */
    private void loadWarehousingList() {
        com.hjq.http.EasyHttp.post(this)
                .api(new WarehousingApi()
                        .withSearch(searchEdit.getText().toString())
                        .withPage(page)
                        .withSize(pageSize))
                .request(new HttpCallback<HttpData<List<WarehousingApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<WarehousingApi.Bean>> data) {
                        // An empty first page means there are no records, so the hint replaces the
                        // list. An empty later page goes to the else branch, appends nothing and
                        // ends load-more, because 0 is under 10.
                        if ((page == 1) && (data.getData().size() == 0)) {
                            refreshLayout.finishRefresh(true);
                            statusLayout.show();
                            statusLayout.setHint("暂无入库记录");
                        } else {
                            statusLayout.hide();
                            if (page == 1) {
                                refreshLayout.finishRefresh(true);
                                adapter.setData(data.getData());
                            } else {
                                refreshLayout.finishLoadMore(true);
                                adapter.addData(data.getData());
                            }
                            // A short page marks the end: a page of 7 items turns further
                            // load-more off, while a full page of 10 leaves it on. The check uses
                            // the literal 10, independent of pageSize.
                            if (data.getData().size() < 10) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Both indicators are stopped, so whichever gesture started the request
                        // stops spinning; load-more is marked as failed.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(false);
                        // A failed later page is asked for again on the next load-more.
                        if (page > 1) {
                            page--;
                        }
                        WarehousingActivity.this.toast(e.getMessage());
                    }

                    @Override
                    public void onStart(Call call) {
                        // Clears any earlier no-more-data state, so a refresh or search can page
                        // further again.
                        refreshLayout.resetNoMoreData();
                    }

                    @Override
                    public void onEnd(Call call) {
                    }
                });
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = WarehousingActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            checkSingleClick(this, view, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static JoinPoint.StaticPart onClickStaticPart;
    private static Annotation onClickAnnotation;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 is the request code handleClick uses to open CustomCaptureActivity, so only a
        // successful result from that screen is handled here.
        if (resultCode == RESULT_OK && requestCode == 110) {
            Bundle extras = data.getExtras();
            // This local list hides the codes field. Each scanned string needs at least six
            // dash-separated parts and only the sixth is kept, so A-B-C-D-E-F becomes F. A string
            // with fewer parts throws ArrayIndexOutOfBoundsException.
            List<String> codes = extras.getStringArrayList("bean");
            List<String> codeList = new ArrayList<>();
            for (int i = 0; i < codes.size(); i++) {
                codeList.add(codes.get(i).split("-")[5]);
            }
            // An empty scan result shows no dialog and sends no request.
            if (codeList.size() == 0) return;

            // The dialog lists the full scanned strings, but confirming posts only the extracted
            // parts in codeList.
            new ListDialog.Builder(this)
                    .setTitle("入库")
                    .setList(codes)
                    .setListener(new ListDialog.ListListener() {

                        @Override
                        public void onConfirm(com.hjq.base.BaseDialog dialog) {
                            warehouseCodes(codeList);
                        }

                    })
                    .show();
        }
    }

    /**
     * Posts the extracted codes to WarehousedApi. On success the list reloads from page 1 so the
     * new records appear. On failure the list stays as it was and the error message is shown.
     */
    private void warehouseCodes(List<String> codeList) {
        com.hjq.http.EasyHttp.post(this)
                .api(new WarehousedApi().withCos(codeList))
                .request(new HttpCallback<HttpData<WarehousedApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<WarehousedApi.Bean> data) {
                        WarehousingActivity.this.toast("入库成功");
                        page = 1;
                        loadWarehousingList();
                    }

                    @Override
                    public void onStart(Call call) {
                        // Lets the reload that follows a success page further even if the list had
                        // reached its end.
                        refreshLayout.resetNoMoreData();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        WarehousingActivity.this.toast(e.getMessage());
                    }

                    @Override
                    public void onEnd(Call call) {
                    }
                });
    }

    private static final void handleClick(WarehousingActivity warehousingActivity, View view, JoinPoint joinPoint) {
        // The scan icon opens the capture screen for a result. The search text restarts from page
        // 1 with whatever is in the search box, then hides the keyboard.
        if (view == warehousingActivity.codeImage) {
            warehousingActivity.startActivityForResult(new Intent(warehousingActivity, CustomCaptureActivity.class), 110);
        } else if (view == warehousingActivity.searchText) {
            warehousingActivity.page = 1;
            warehousingActivity.loadWarehousingList();
            warehousingActivity.hideKeyboard(warehousingActivity.getCurrentFocus());
        }
    }

    private static final void checkSingleClick(WarehousingActivity warehousingActivity, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // Builds a tag for this call and compares it with the last accepted click held by the
        // aspect. Only clicks that pass this check reach handleClick.
        MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
        String className = signature.getDeclaringType().getName();
        String methodName = signature.getName();
        // The tag is the declaring class, the method name and each argument's string form, such as
        // com.briverex.store.ui.activity.WarehousingActivity.onClick(view string). Taps on
        // different views therefore get different tags.
        StringBuilder sb = new StringBuilder(className + "." + methodName);
        sb.append("(");
        Object[] args = proceedingJoinPoint.getArgs();
        int size = args.length;
        for (int i = 0; i < size; i++) {
            Object arg = args[i];
            if (i != 0) {
                sb.append(", ");
            }
            sb.append(arg);
        }
        sb.append(")");
        String tag = sb.toString();
        long currentTimeMillis = System.currentTimeMillis();
        // The last accepted time and tag live on the aspect instance returned by aspectOf, so they
        // carry over between calls.
        long lastTime = SingleClickAspect.ajc$inlineAccessFieldGet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTime(singleClickAspect);
        // A click is dropped only if it comes within value() milliseconds of the last accepted one
        // and has the same tag. For example, with a value of 500, a second tap on the scan icon
        // 200 ms later is only logged, while a tap on the search text at that moment still runs.
        if (currentTimeMillis - lastTime < singleClick.value() && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            // Timber.tag applies only to the next log call, so it must come right before Timber.i.
            timber.log.Timber.tag("SingleClick");
            timber.log.Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), tag);
        } else {
            // Time and tag are recorded before handling, so this accepted click starts the next
            // window.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTime(singleClickAspect, currentTimeMillis);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTag(singleClickAspect, tag);
            handleClick(warehousingActivity, view, proceedingJoinPoint);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WarehousingActivity.java", WarehousingActivity.class);
        // The static parts describe start and onClick. They must exist before either method builds
        // its join point, which the static initializer ensures.
        startStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.WarehousingActivity", "android.content.Context", "context", "", "void"), 74);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.briverex.store.ui.activity.WarehousingActivity", "android.view.View", "view", "", "void"), 206);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // loadWarehousingList reads the incremented page when it builds the request.
        page++;
        loadWarehousingList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts from the first page, so the result replaces the list instead
        // of being appended to it.
        page = 1;
        loadWarehousingList();
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Returns the same layout that loadWarehousingList shows or hides depending on whether the
        // first page is empty.
        return statusLayout;
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
