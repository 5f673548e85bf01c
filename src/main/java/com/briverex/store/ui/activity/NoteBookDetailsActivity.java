/*
 * Shows one notebook's details as an upper list and a lower list, loaded together in a single
 * request keyed by the id from the launch intent. initView only looks up views. initData then
 * reads the intent extras, decodes the cached user info, wires the four adapters and calls
 * loadDetails, so every adapter exists before a response can arrive. A print action on lower-list
 * rows copies the row into a package bean and opens a dialog with the brand extra, but only while
 * the selected printer is connected. The title bar's right button shows or hides a filter panel
 * that holds two three-column grids.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.hjq.bar.TitleBar;
import com.tencent.mmkv.MMKV;
import com.briverex.store.R;
import com.briverex.store.action.StatusAction;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import app.ui.bridge.NoteBookDetailsStarter;
import app.aop.SingleClick;
import com.briverex.store.app.BaseActivity;
import com.briverex.store.http.api.MyInfoApi;
import com.briverex.store.http.api.NoteBookDetailsApi;
import com.briverex.store.http.api.PlanPeodectDetialsApi;
import com.briverex.store.http.model.HttpData;
import app.ui.common.CacheKeys;
import app.ui.common.PrinterDevice;
import app.ui.common.PrinterHelper;
import app.ui.adapter.FilterAdapter;
import app.ui.adapter.NoteBookDetailAdapter;
import app.ui.adapter.NoteBookUpAdapter;
import app.ui.dialog.SelectPlanPoDialog;
import com.briverex.store.widget.StatusLayout;

import java.util.ArrayList;

import okhttp3.Call;

public final class NoteBookDetailsActivity extends BaseActivity implements OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener, StatusAction {

    /**
     * Intent extra keys written by startAroundBody and read back in initData.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_STYLE = "style";
    private static final String KEY_BRAND = "brand";

    private ArrayList<String> names = new ArrayList<>();
    private TitleBar titleBar;

    private StatusLayout statusLayout;
    private RecyclerView upRecyclerView;
    private RecyclerView downRecyclerView;
    private LinearLayout filterLayout;
    private RecyclerView searchRecyclerView;
    private RecyclerView groupRecyclerView;
    private NoteBookUpAdapter upAdapter;
    private NoteBookDetailAdapter downAdapter;
    private FilterAdapter searchAdapter;
    private FilterAdapter groupAdapter;
    private String noteBookId;
    private String brand;

    @LogAnnotation
    public static void start(Context context, String id, String style, String brand) {
        // The four launch arguments are packed into one array so the join point exposes them all
        // to the logging aspect.
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, new Object[]{context, id, style, brand});
        try {
            if (startAnnotation == null) {
                // The reflective lookup must list all four parameter types to find this overload,
                // and the result is cached after the first call.
                startAnnotation = NoteBookDetailsActivity.class.getDeclaredMethod("start", Context.class, String.class, String.class, String.class).getAnnotation(LogAnnotation.class);
            }
            LogAspect.aspectOf().aroundJoinPoint(new NoteBookDetailsStarter(new Object[]{context, id, style, brand, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NoteBookDetailsActivity.java", NoteBookDetailsActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.NoteBookDetailsActivity", "android.content.Context:java.lang.String:java.lang.String:java.lang.String", "context:id:style:brand", "", "void"), 73);
    }

    /**
     * Puts the id, style and brand into the intent as string extras, which initData reads back
     * under the same keys.
     */
    public static final void startAroundBody(Context context, String id, String style, String brand, org.aspectj.lang.JoinPoint joinPoint) {
        Intent intent = new Intent(context, NoteBookDetailsActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_STYLE, style);
        intent.putExtra(KEY_BRAND, brand);
        // A non-Activity context has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_notebook_detils;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.tb_bar);
        statusLayout = findViewById(R.id.hl_status_hint);
        upRecyclerView = findViewById(R.id.rv_status_up);
        downRecyclerView = findViewById(R.id.rv_status_down);
        filterLayout = findViewById(R.id.ll_filter);
        searchRecyclerView = findViewById(R.id.rl_search);
        groupRecyclerView = findViewById(R.id.rl_group);

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (recyclerView == upRecyclerView || recyclerView == downRecyclerView) {

        } else if(recyclerView == searchRecyclerView){

        }
    }

    @Override
    public void initData() {
        // The style extra, the notebook name on the list screen, becomes the title.
        titleBar.setTitle(getStringExtra(KEY_STYLE));
        // noteBookId keys the details request, and brand is held for the print dialog.
        noteBookId = getStringExtra(KEY_ID);
        brand = getStringExtra(KEY_BRAND);
        // Expects the user info to be cached as JSON under CacheKeys.USER_INFO in the default MMKV
        // store, and it is parsed with Gson into MyInfoApi.Bean.
        MyInfoApi.Bean user = new com.google.gson.Gson().fromJson(MMKV.defaultMMKV().decodeString(CacheKeys.USER_INFO),
                MyInfoApi.Bean.class);

        upAdapter = new NoteBookUpAdapter(this);
        upAdapter.setOnItemClickListener(this);
        upRecyclerView.setAdapter(upAdapter);

        // The second constructor argument is true only when the user's role tag equals the fixed
        // tag string; TextUtils.equals treats two nulls as equal and one null as unequal.
        downAdapter = new NoteBookDetailAdapter(this, TextUtils.equals(user.getWorkroleTag(), "yuangong"));
        downAdapter.setOnItemClickListener(this);
        downRecyclerView.setAdapter(downAdapter);
        downAdapter.setPrintListener(new NoteBookDetailAdapter.PrintListener() {
            @Override
            public void onPrint(NoteBookDetailsApi.DownBean item) {
                // Reads the device at PrinterHelper.printerIndex and goes on only if that slot is
                // filled and reports a connection; otherwise a toast asks the user to connect
                // Bluetooth first.
                if (PrinterDevice.getDevices()[PrinterHelper.printerIndex] != null && PrinterDevice.getDevices()[PrinterHelper.printerIndex].isConnected()){
                    PlanPeodectDetialsApi.PackageBean packageBean = new PlanPeodectDetialsApi.PackageBean();
                    packageBean.setSize(item.getSize());
                    packageBean.setProduceId(item.getProduceId());
                    packageBean.setPo(item.getPo());
                    // An empty or null count becomes 0, but non-numeric text makes
                    // Integer.parseInt throw NumberFormatException.
                    packageBean.setNum(Integer.parseInt(TextUtils.isEmpty(item.getNum()) ? "0" : item.getNum()));
                    packageBean.setNo(item.getNo());
                    packageBean.setId(item.getId());
                    packageBean.setColorCode(item.getColorCode());
                    packageBean.setColor(item.getColor());
                    packageBean.setSubject(item.getSubject());
                    packageBean.setWorkgroupId(item.getWorkgroupId());
                    packageBean.setWorkgroupName(item.getWorkgroupName());
                    // Sort is parsed the same way as num: empty gives 0 and non-numeric text
                    // throws.
                    packageBean.setSort(Integer.parseInt(TextUtils.isEmpty(item.getSort()) ? "0" : item.getSort()));
                    packageBean.setIsReceive(item.getIsReceive());
                    SelectPlanPoDialog.Builder builder = new SelectPlanPoDialog.Builder(NoteBookDetailsActivity.this);
                    // The dialog receives the copied package together with the brand extra from
                    // the launch intent.
                    builder.setPackage(packageBean,brand).show();
                } else {
                    toast("请先链接蓝牙");
                }
            }
        });

        searchAdapter = new FilterAdapter(this);
        searchAdapter.setOnItemClickListener(this);
        // Both filter grids lay out their items three per row.
        searchRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        searchRecyclerView.setAdapter(searchAdapter);

        groupAdapter = new FilterAdapter(this);
        groupAdapter.setOnItemClickListener(this);
        groupRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        groupRecyclerView.setAdapter(groupAdapter);

        // Runs last so that every adapter the callback writes to is already attached.
        loadDetails();
    }


    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }


    private void loadDetails() {

        EasyHttp.post(this)
                .api(new NoteBookDetailsApi().setProduceId(noteBookId))
                .request(new HttpCallback<HttpData<NoteBookDetailsApi.Bean>>(this) {


                    @Override
                    public void onSucceed(HttpData<NoteBookDetailsApi.Bean> data) {

                        // The hint shows when the body is null or when both lists are null; if
                        // only one list is null, both setData calls still run.
                        if (data.getData() == null || (data.getData().getUp() == null && data.getData().getDown() == null)) {
                            statusLayout.show();
                            statusLayout.setHint("暂无记录");
                        } else {
                            upAdapter.setData(data.getData().getUp());
                            downAdapter.setData(data.getData().getDown());
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed request leaves the lists as they were and shows the error
                        // message in a toast.
                        toast(e.getMessage());
                    }

                    @Override
                    public void onEnd(Call call) {
                    }

                    @Override
                    public void onStart(Call call) {
                    }
                });
    }


    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {

    }

    @SingleClick
    @Override
    public void onClick(View view) {


    }

    @Override
    public void onRightClick(View view) {
        // Each right-button tap flips the filter panel between VISIBLE and GONE, so GONE frees the
        // panel's space in the layout.
        filterLayout.setVisibility(filterLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

    }

    @Override
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarColor(R.color.white);
    }
}
