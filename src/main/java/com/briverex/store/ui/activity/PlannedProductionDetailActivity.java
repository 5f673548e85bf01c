/*
 * Shows one production plan, loaded by the id passed to start, and lets the user assign, ship or
 * remove its packages. loadPlanDetail fills the header views and list, then chains into
 * loadWorkGroups, so planDetail stays null and workGroups stays null until those requests succeed.
 * Item clicks move an unsent package to a work group and give it a queue position locally. The
 * delivery and remove buttons open dialogs over unsent or sent packages, whose listeners reach
 * back through submitPackages and removeOrderFor. A successful ship or remove sets the static
 * resultOk and finishes, and the callback registered in startAroundBody then reports onSuccess or
 * onCancel.
 */
package com.briverex.store.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.briverex.store.R;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import app.ui.bridge.PlannedProductionDetailHelper;
import app.ui.bridge.PlannedProductionDetailStarter;
import app.aop.SingleClick;
import com.briverex.store.app.BaseActivity;
import com.briverex.store.http.api.PlanPeodectDetialsApi;
import com.briverex.store.http.api.PlanShipApi;
import com.briverex.store.http.api.RemovePoApi;
import com.briverex.store.http.api.WorkGroupsApi;
import com.briverex.store.http.model.HttpData;
import app.ui.common.PrinterDevice;
import app.ui.common.PrinterHelper;
import app.ui.adapter.PlanDetailAdapter;
import app.ui.dialog.PlanQueueDialogs;
import app.ui.dialog.RemovePlanDialog;
import app.ui.dialog.SelectPlanPoDialog;
import app.ui.dialog.ShipPlanDialogs;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 计划生产-详情
 */
public final class PlannedProductionDetailActivity extends BaseActivity
        implements BaseAdapter.OnItemClickListener {

    private TextView printButton;
    /**
     * Null until loadPlanDetail succeeds; print, remove and item clicks all read it.
     */
    private PlanPeodectDetialsApi.Bean planDetail;

    private PlanDetailAdapter adapter;
    private OnShipListener shipListener;

    private TextView brandView;
    private TextView styleNumberView;
    private TextView timeView;
    private TextView cuttingBadView;
    private TextView lengthView;
    private TextView startTimeView;
    private RecyclerView statusListView;
    private TextView deliveryButton;
    private TextView removeButton;

    private String planId;

    /**
     * Shared by every instance and cleared by each start call; set true only by a successful ship
     * or remove.
     */
    private static boolean resultOk;
    /**
     * Stays null when the group request fails or returns no body, and item clicks then refuse to
     * open the group picker.
     */
    private List<WorkGroupsApi.Bean> workGroups;
    private static final String EXTRA_PLAN_ID = "plan_id";
    private static final String PASSWORD_KEY = "password";
    /**
     * Queue position last computed in the work-group picker; reset to 0 on each confirm.
     */
    private int nextSort = 0;

    /**
     * 计划生产-详情
     */
    @LogAnnotation
    public static void start(com.hjq.base.BaseActivity context, String planId, OnShipListener listener) {
        // Packs the three arguments into a join point so LogAspect can run its around advice,
        // which reaches startAroundBody through the PlannedProductionDetailStarter closure.
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, new Object[]{context, planId, listener});
        try {
            // The LogAnnotation is looked up by reflection once and cached in startAnnotation for
            // later calls.
            if (startAnnotation == null) {
                startAnnotation = PlannedProductionDetailActivity.class.getDeclaredMethod("start", com.hjq.base.BaseActivity.class, String.class, OnShipListener.class).getAnnotation(LogAnnotation.class);
            }
            LogAspect.aspectOf().aroundJoinPoint(new PlannedProductionDetailStarter(new Object[]{context, planId, listener, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PlannedProductionDetailActivity.java", PlannedProductionDetailActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.PlannedProductionDetailActivity", "com.hjq.base.BaseActivity:java.lang.String:com.briverex.store.ui.activity.PlannedProductionDetailActivity$OnShipListener", "context:planId:listener", "", "void"), 79);
    }

    /**
     * Opens the detail screen with the plan id as an extra and registers a result callback on the
     * calling activity.
     */
    public static final void startAroundBody(com.hjq.base.BaseActivity context, String planId, OnShipListener listener, org.aspectj.lang.JoinPoint joinPoint) {
        Intent intent = new Intent(context, PlannedProductionDetailActivity.class);
        intent.putExtra(EXTRA_PLAN_ID, planId);
        resultOk = false;
        context.startActivityForResult(intent, (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            // resultOk is static, so its value outlives this instance; the callback reads it
            // instead of resultCode, and each start clears it before the screen opens.
            if (resultOk) {
                listener.onSuccess();
            } else {
                listener.onCancel();
            }
        });
    }

    /**
     * Static bridge that gives PackageSelectListener access to the private submitShipment.
     */
    public static void submitPackages(PlannedProductionDetailActivity activity, List<PlanPeodectDetialsApi.PackageBean> packages) {
        activity.submitShipment(packages);
    }

    /**
     * Static bridge that runs the private removeOrder for the given po.
     */
    public static void removeOrderFor(PlannedProductionDetailActivity activity, String po) {
        activity.removeOrder(po);
    }

    /**
     * Requests the plan by planId; the views and adapter it fills must already exist from
     * initView.
     */
    private void loadPlanDetail() {
        EasyHttp.post(this)
                .api(new PlanPeodectDetialsApi()
                        .setProduceId(planId))
                .request(new HttpCallback<HttpData<PlanPeodectDetialsApi.Bean>>(this) {
                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onSucceed(HttpData<PlanPeodectDetialsApi.Bean> data) {
                        planDetail = data.getData();
                        // Status 1 hides delivery and status 0 hides removal, so each other status
                        // value shows both buttons.
                        deliveryButton.setVisibility(planDetail.getStatus() == 1 ? View.GONE : View.VISIBLE);
                        removeButton.setVisibility(planDetail.getStatus() == 0 ? View.GONE : View.VISIBLE);

                        brandView.setText(planDetail.getName());
                        styleNumberView.setText(planDetail.getNo());
                        timeView.setText(planDetail.getOrderDate());
                        cuttingBadView.setText(planDetail.getCuttingNum());
                        lengthView.setText(planDetail.getSkinLength());
                        startTimeView.setText(planDetail.getCuttingDate());
                        adapter.setData(planDetail.getPackages());

                        // Work groups are fetched only after the detail arrives, so a failed
                        // detail request leaves them unloaded as well.
                        loadWorkGroups();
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

    private void loadWorkGroups() {
        EasyHttp.post(this)
                .api(new WorkGroupsApi())
                .request(new HttpCallback<HttpData<List<WorkGroupsApi.Bean>>>(this) {
                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onSucceed(HttpData<List<WorkGroupsApi.Bean>> data) {
                        if (data == null) return;
                        workGroups = data.getData();
                        // Redraws the list once groups are known.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                    }
                });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == printButton) {
            // Printing needs the device at PrinterHelper.printerIndex to exist and be connected,
            // and the detail to have loaded.
            if (PrinterDevice.getDevices()[PrinterHelper.printerIndex] == null || !PrinterDevice.getDevices()[PrinterHelper.printerIndex].isConnected()) {
                toast("请先链接蓝牙");
            } else if (planDetail != null) {
                new SelectPlanPoDialog.Builder(this)
                        .setPackages(planDetail.getPackages(), planDetail.getName())
                        .show();
            }

        } else if (v == deliveryButton) {
            // Delivery offers only packages whose isSend is 0; for example, items with isSend 0,
            // 1, 0 give a two-package dialog.
            List<PlanPeodectDetialsApi.PackageBean> packages = new ArrayList<>();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i).getIsSend() == 0) {
                    packages.add(adapter.getItem(i));
                }
            }
            new ShipPlanDialogs.ShipPlanDialog(this)
                    .addPackages(packages)
                    .setListener(new PackageSelectListener(this))
                    .show();

        } else if (v == removeButton) {
            // Removal offers only packages whose isSend is 1, the complement of the delivery list.
            List<PlanPeodectDetialsApi.PackageBean> packages = new ArrayList<>();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i).getIsSend() == 1) {
                    packages.add(adapter.getItem(i));
                }
            }
            new RemovePlanDialog.RemovePlanDialogBuilder(this)
                    .addPackages(packages)
                    .setOnRemoveListener(new RemovePlanListener(this))
                    .show();
        }
    }

    /**
     * Builds the request from packages whose isSelect is true, keeping their order; if none are
     * selected, an empty package list is still posted.
     */
    private void submitShipment(List<PlanPeodectDetialsApi.PackageBean> packages) {
        List<PlanShipApi.Bean> beans = new ArrayList<>();
        for (int i = 0; i < packages.size(); i++) {
            PlanPeodectDetialsApi.PackageBean packageBean = packages.get(i);
            if (packageBean.isSelect())
                beans.add(new PlanShipApi.Bean(packageBean.getId(), packageBean.getPo(), packageBean.getColor(), packageBean.getSize(),
                        packageBean.getNum(), packageBean.getSort(), packageBean.getWorkgroupId(), packageBean.getSubject()));
        }
        EasyHttp.post(this)
                .api(new PlanShipApi()
                        .setProduceId(planId)
                        .setPackages(beans))
                .request(new HttpCallback<HttpData<PlanPeodectDetialsApi.Bean>>(this) {

                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onSucceed(HttpData<PlanPeodectDetialsApi.Bean> data) {

                        toast("操作成功");
                        // Must be set before finish so the start callback reports success rather
                        // than cancel.
                        resultOk = true;

                        setResult(RESULT_OK);
                        finish();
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

    /**
     * Uses the id from the loaded planDetail rather than planId, so it needs the detail to have
     * loaded.
     */
    private void removeOrder(String po) {
        EasyHttp.post(this)
                .api(new RemovePoApi()
                        .withProduceId(planDetail.getId())
                        .withPo(po))
                .request(new HttpCallback<HttpData<List<WorkGroupsApi.Bean>>>(this) {

                    @Override
                    public void onStart(Call call) {
                    }

                    // Succeeds without a toast, then reports success to the caller through
                    // resultOk and closes the screen.
                    @Override
                    public void onSucceed(HttpData<List<WorkGroupsApi.Bean>> data) {
                        resultOk = true;
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                    }
                });
    }

    /**
     * Refuses edits when the whole plan has status 1, when the tapped package is already sent, or
     * when no work groups have loaded.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (planDetail.getStatus() == 1) {
            toast("已发货");
            return;
        }
        if (adapter.getItem(position).getIsSend() == 1) {
            toast("已发货");
            return;
        }
        if (workGroups == null) {
            toast("暂无生产组");
            return;
        }
        new PlanQueueDialogs.PlanQueueDialog(this)
                .setData(workGroups, adapter.getItem(position).getWorkgroupName(),
                        adapter.getItem(position).getWorkgroupId(), adapter.getItem(position).getSubject())
                .setListener(new PlanQueueDialogs.PlanQueueListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog, String workgroupName, String workgroupId, String subject) {
                        nextSort = 0;
                        // Edits the package at the tapped position in planDetail's package list,
                        // then refreshes the adapter to show the change.
                        List<PlanPeodectDetialsApi.PackageBean> packages = planDetail.getPackages();
                        if (packages.get(position).getIsSend() == 0) {
                            List<Integer> sorts = new ArrayList<>();
                            //得到对应的排序分组数
                            for (int i = 0; i < packages.size(); i++) {
                                if (packages.get(i).getSort() > 0) {
                                    if (TextUtils.equals(packages.get(i).getWorkgroupId(), workgroupId)) {
                                        if (i != position) {
                                            sorts.add(packages.get(i).getSort());
                                        }
                                    }
                                }
                            }

                            // Starts from the count of those sorts and lowers it once for each
                            // sort that exceeds the running value, checked in list order; for
                            // example, sorts 1 and 2 keep it at 2, giving 3 after the increment,
                            // while sorts 3 and 5 lower it from 2 to 1 and then to 0, giving 1.
                            nextSort = sorts.size();
                            for (int i = 0; i < sorts.size(); i++) {
                                if (nextSort < sorts.get(i)) {
                                    nextSort--;
                                }
                            }

                            // The increment makes the result at least 1 whenever the count is not
                            // lowered below zero, so an empty group gives position 1.
                            nextSort++;
                            packages.get(position).setWorkgroupId(workgroupId);
                            packages.get(position).setWorkgroupName(workgroupName);
                            packages.get(position).setSubject(subject);
                            packages.get(position).setSort(nextSort);
                        }
                        // Runs even when the package is already sent and was left unchanged.
                        adapter.notifyDataSetChanged();
                    }
                }).show();
    }

    /**
     * Sends the given packages with the plan name to PrinterHelper, so planDetail must be loaded.
     */
    private void printPackages(List<PlanPeodectDetialsApi.PackageBean> packages){
        PrinterHelper.printPackages(packages,planDetail.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_planned_detial;
    }

    @Override
    public void initView() {
        // Registers click handling for the three buttons and item clicks for the package list.
        printButton = findViewById(R.id.tv_print_code);
        brandView = findViewById(R.id.tv_brand);
        styleNumberView = findViewById(R.id.tv_style_number);
        timeView = findViewById(R.id.tv_time);
        cuttingBadView = findViewById(R.id.tv_cutting_bad);
        lengthView = findViewById(R.id.tv_length);
        startTimeView = findViewById(R.id.tv_start_time);
        statusListView = findViewById(R.id.rv_status_list);
        deliveryButton = findViewById(R.id.btn_delivery);
        removeButton = findViewById(R.id.btn_remove);

        setOnClickListener(printButton, deliveryButton, removeButton);

        adapter = new PlanDetailAdapter(this);
        adapter.setOnItemClickListener(this);
        statusListView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Reads the id that startAroundBody put in the intent, then starts the chained detail and
        // group requests.
        planId = getStringExtra(EXTRA_PLAN_ID);
        loadPlanDetail();
    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        // Keeps the base status bar settings and only changes its color to white.
        return super.createStatusBarConfig()
                .statusBarColor(R.color.white);
    }

    /**
     * 发货或移除结果监听
     */
    public interface OnShipListener {
        /**
         * 操作成功
         */
        void onSuccess();

        /**
         * 取消
         */
        default void onCancel() { PlannedProductionDetailHelper.defaultAction(this); }
    }
}
