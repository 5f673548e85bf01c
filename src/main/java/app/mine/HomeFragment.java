/*
 * Home screen fragment that fetches the signed-in user's info, caches it as JSON in MMKV, and
 * shows only the home tiles whose code appears among the user's rights, in a four-column grid.
 * Tile taps and a set of fixed text shortcuts open the same feature activities. The login callback
 * relies on addHomeItems having filled the tile list and on initView having bound homeAdapter and
 * rlBluetooth. A message count stored in MMKV under "message" drives a badge, refreshed by a
 * scheduled task and again after each visibility change.
 */
package app.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.aop.SingleClick;
import app.base.BaseFragment;
import app.ui.common.CacheKeys;
import app.ui.common.PrinterDevice;
import app.ui.common.PrinterHelper;
import app.ui.common.ThreadPoolManager;
import app.ui.adapter.HomeAdapter;

import app.common.BaseAdapter;
import com.king.zxing.CameraScan;
import com.tencent.mmkv.MMKV;
import com.briverex.store.R;
import com.briverex.store.http.api.HomeBean;
import com.briverex.store.http.api.MyInfoApi;
import com.briverex.store.http.model.HttpData;
import com.briverex.store.ui.activity.DealDefectiveActivity;
import com.briverex.store.ui.activity.DeliveryLeaderActivity;
import com.briverex.store.ui.activity.HomeActivity;
import com.briverex.store.ui.activity.NoteBookActivity;
import com.briverex.store.ui.activity.NotifyListActivity;
import com.briverex.store.ui.activity.PickingProductionActivity;
import com.briverex.store.ui.activity.PlannedProductionActivity;
import com.briverex.store.ui.activity.ProductionNoticeActivity;
import com.briverex.store.ui.activity.TestAllActivity;
import com.briverex.store.ui.activity.WarehousingActivity;
import com.briverex.store.ui.activity.WorkbenchActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

/**
 *    desc   : 首页界面
 */
public final class HomeFragment extends BaseFragment<HomeActivity> implements BaseAdapter.OnItemClickListener {

    /**
     * Badge view; visible with the count only when the stored count is above zero, otherwise gone.
     */
    private TextView tvNumber;
    /**
     * Made visible by filterHomeBeans when a qualifying right is found; nothing in this class
     * hides it again.
     */
    private RelativeLayout rlBluetooth;
    private TextView tvBluetooth;
    private RecyclerView rvHome;

    /**
     * Full tile catalogue filled by addHomeItems; the grid shows a filtered list built from it,
     * not this list itself.
     */
    private List<HomeBean> homeBeans = new ArrayList<>();
    private HomeAdapter homeAdapter;
    /**
     * Serialises the user bean to JSON before it is cached under CacheKeys.USER_INFO.
     */
    private Gson jsonCodec = new Gson();
    /**
     * Registered in onAttach, because the Activity Result API requires registration before the
     * fragment is created.
     */
    private ActivityResultLauncher<Intent> scanLauncher;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the inverse of the base class default for the status bar setting.
        return !super.isStatusBarEnabled();
    }

    @Override
    public void initData() {
        // The catalogue must be filled before loadUserInfo's callback filters it.
        addHomeItems();
        loadUserInfo();
        // Refreshes the badge at once and then every minute, on the main thread. Each call to
        // initData schedules another task, and onDestroy cancels it.
        badgeTask = ThreadPoolManager.getScheduledExecutor().scheduleAtFixedRate(() -> {
            post(() -> updateMessageBadge());
        }, 0, 1, TimeUnit.MINUTES);
    }

    @Override
    public void initView() {
        rlBluetooth = findViewById(R.id.rl_bluetooth);
        tvBluetooth = findViewById(R.id.tv_bluetooth);
        rvHome = findViewById(R.id.rlv_home);
        tvNumber = findViewById(R.id.tv_number);
        homeAdapter = new HomeAdapter(getAttachActivity());
        homeAdapter.setOnItemClickListener(this);
        // Four tiles per row.
        rvHome.setLayoutManager(new GridLayoutManager(getAttachActivity(), 4));
        rvHome.setAdapter(homeAdapter);
        // Each id listed here is dispatched by onClick; an id left out here never reaches it.
        setOnClickListener(R.id.rl_notify, R.id.tv_production_notice, R.id.tv_planned_production, R.id.tv_workbench,
                R.id.tv_warehousing, R.id.tv_notebook, R.id.tv_picking_production, R.id.tv_complete_delivery,
                R.id.tv_deal_defective, R.id.tv_semi_inspection, R.id.tv_general_inspection, R.id.rl_bluetooth);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // Runs one second after any visibility change, whether shown or hidden, and reads the
        // current stored count.
        getHandler().postDelayed(() -> {
            updateMessageBadge();
        }, 1000);
    }

    public void setBluetoothStatus(String text) {
        // Prepends a fixed label to the status text given by the caller.
        tvBluetooth.setText("蓝牙 " + text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results without data are dropped before the request code is checked.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Request code 110 is the only one handled; the decoded scan text is shown as a toast.
        if (requestCode == 110) {
            String result = CameraScan.parseScanResult(data);
            toast(result);
        }
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Shows the decoded scan text only when the result is RESULT_OK and carries data; anything
        // else is ignored silently.
        scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                    String scanResult = CameraScan.parseScanResult(result.getData());
                    HomeFragment.this.toast(scanResult);
                }
            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_notify) {
            NotifyListActivity.start(getAttachActivity());
        } else if (view.getId() == R.id.tv_production_notice) {
            ProductionNoticeActivity.start(getAttachActivity());
        } else if (view.getId() == R.id.tv_planned_production) {
            PlannedProductionActivity.start(getAttachActivity());
        } else if (view.getId() == R.id.tv_workbench) {
            WorkbenchActivity.start(getAttachActivity());
        } else if (view.getId() == R.id.tv_warehousing) {
            WarehousingActivity.start(getAttachActivity());
        } else if (view.getId() == R.id.tv_notebook) {
            NoteBookActivity.start(getAttachActivity());
        } else if (view.getId() == R.id.tv_picking_production) {
            PickingProductionActivity.start(getAttachActivity());
        } else if (view.getId() == R.id.tv_complete_delivery) {
            DeliveryLeaderActivity.start(getAttachActivity());
        } else if (view.getId() == R.id.tv_deal_defective) {
            DealDefectiveActivity.start(getAttachActivity());
        } else if (view.getId() == R.id.tv_semi_inspection) {
            // The second argument selects the mode: 1 here and 2 for the general inspection
            // shortcut below.
            TestAllActivity.start(getAttachActivity(),1);
        } else if (view.getId() == R.id.tv_general_inspection) {
            TestAllActivity.start(getAttachActivity(),2);
        } else if (view.getId() == R.id.rl_bluetooth) {
            // Starts a connection only when the printer slot at PrinterHelper.printerIndex is
            // empty or disconnected, so tapping while connected does nothing.
            if(PrinterDevice.getDevices()[PrinterHelper.printerIndex]==null||!PrinterDevice.getDevices()[PrinterHelper.printerIndex].isConnected()){
                getAttachActivity().connectBluetooth();
            }
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The position indexes the filtered list held by the adapter, not homeBeans.
        HomeBean homeBean = homeAdapter.getItem(position);
        // Codes match those set in addHomeItems; a tile whose code matches no branch does nothing.
        if (TextUtils.equals(homeBean.getCode(), "sctz")) {
            ProductionNoticeActivity.start(getAttachActivity());
        } else if (TextUtils.equals(homeBean.getCode(), "jhsc")) {
            PlannedProductionActivity.start(getAttachActivity());
        } else if (TextUtils.equals(homeBean.getCode(), "gzt")) {
            WorkbenchActivity.start(getAttachActivity());
        } else if (TextUtils.equals(homeBean.getCode(), "rk")) {
            WarehousingActivity.start(getAttachActivity());
        } else if (TextUtils.equals(homeBean.getCode(), "jsb")) {
            NoteBookActivity.start(getAttachActivity());
        } else if (TextUtils.equals(homeBean.getCode(), "llsc")) {
            PickingProductionActivity.start(getAttachActivity());
        } else if (TextUtils.equals(homeBean.getCode(), "wcjh")) {
            DeliveryLeaderActivity.start(getAttachActivity());
        } else if (TextUtils.equals(homeBean.getCode(), "clcp")) {
            DealDefectiveActivity.start(getAttachActivity());
        } else if (TextUtils.equals(homeBean.getCode(), "bj")) {
            TestAllActivity.start(getAttachActivity(), 1);
        } else if (TextUtils.equals(homeBean.getCode(), "zj")) {
            TestAllActivity.start(getAttachActivity(), 2);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // badgeTask is set only in initData, so it can still be null here; cancel(false) lets a
        // run in progress finish but stops later runs.
        if (badgeTask != null) {
            badgeTask.cancel(false);
        }
    }

    private ScheduledFuture<?> badgeTask;

    //加载用户信息
    private void loadUserInfo() {
        EasyHttp.post(this).api(new MyInfoApi()).request(new HttpCallback<HttpData<MyInfoApi.Bean>>(this) {
            @Override
            public void onStart(Call call) {
            }

            @Override
            public void onSucceed(HttpData<MyInfoApi.Bean> data) {
                // If the response or its payload is null, nothing is cached and the grid keeps
                // whatever it showed before.
                if (data != null && data.getData() != null) {
                    MyInfoApi.Bean bean = data.getData();
                    //缓存用户信息
                    MMKV.defaultMMKV().encode(CacheKeys.USER_INFO, jsonCodec.toJson(bean));
                    // Replaces the adapter data with only the tiles the user has rights to.
                    homeAdapter.setData(filterHomeBeans(bean));
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // The failure message is also shown to the user after the base handling.
                toast(e.getMessage());
            }

            @Override
            public void onEnd(Call call) {
            }
        });
    }

    //通过后台返回权限过滤首页消息
    private List<HomeBean> filterHomeBeans(MyInfoApi.Bean bean) {
        // Result order follows the order of the rights list, not the catalogue. Example: rights
        // ["jsb", "xx", "sctz"] with work role tag "manager" gives the jsb tile and then the sctz
        // tile, "xx" is skipped, and Bluetooth is shown; with tag "yuangong" the same tiles appear
        // but Bluetooth stays as it was.
        List<HomeBean> homeBeanList = new ArrayList<>();
        boolean isJsb = false;
        // A right repeated in the response adds its tile once per occurrence.
        for (String roleID : bean.getRights()) {
            // Only the "jhsc" and "jsb" rights can enable the Bluetooth row, and only for a work
            // role tag other than "yuangong".
            if (TextUtils.equals(roleID, "jhsc")
                    || TextUtils.equals(roleID, "jsb")) {
                if (!TextUtils.equals(bean.getWorkroleTag(), "yuangong")) {
                    isJsb = true;
                }
            }
            for (int i = 0; i < homeBeans.size(); i++) {
                if (TextUtils.equals(roleID, homeBeans.get(i).getCode())) {
                    homeBeanList.add(homeBeans.get(i));
                    // Stops at the first catalogue entry with this code, so each right adds at
                    // most one tile.
                    break;
                }
            }
        }
        if (isJsb) {
            // Changed only after the loop, once every right has been checked.
            rlBluetooth.setVisibility(View.VISIBLE);
        }
        return homeBeanList;
    }

    //初始化数据
    private void addHomeItems() {
        // Each code here must match a code sent in the user's rights and a branch in onItemClick,
        // or the tile either never shows or does nothing.
        homeBeans.add(new HomeBean(R.drawable.icon_production_notice, "生产通知", "sctz"));
        homeBeans.add(new HomeBean(R.drawable.icon_planned_production, "计划生产", "jhsc"));
        homeBeans.add(new HomeBean(R.drawable.icon_notebook, "记事本", "jsb"));
        homeBeans.add(new HomeBean(R.drawable.icon_picking_production, "领料生产", "llsc"));
        homeBeans.add(new HomeBean(R.drawable.icon_workbench, "工作台", "gzt"));
        homeBeans.add(new HomeBean(R.drawable.icon_complete_delivery, "完成交货", "wcjh"));
        homeBeans.add(new HomeBean(R.drawable.icon_deal_defective, "处理次品", "clcp"));
        homeBeans.add(new HomeBean(R.drawable.icon_semi_inspection, "半检", "bj"));
        homeBeans.add(new HomeBean(R.drawable.icon_general_inspection, "总检", "zj"));
        homeBeans.add(new HomeBean(R.drawable.icon_warehousing, "入库", "rk"));
    }

    private void updateMessageBadge() {
        // A missing key reads as 0, which hides the badge.
        int number = MMKV.defaultMMKV().getInt("message", 0);
        if (number > 0) {
            tvNumber.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns the count into text, for example 5 becomes
            // "5".
            tvNumber.setText(number + "");
        } else {
            tvNumber.setVisibility(View.GONE);
            // Cleared as well as hidden, so old text cannot reappear if the view is later shown by
            // other code.
            tvNumber.setText("");
        }
    }

    private void reserved() {
    }

}
