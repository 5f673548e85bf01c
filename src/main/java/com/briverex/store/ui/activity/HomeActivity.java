/*
 * Main screen: a bottom navigation list and a ViewPager share one fragment list, so navigation
 * item N shows fragment N (home, found, me). initView fills both the adapter and that list, and it
 * must run before initData, which attaches the pager adapter that reads the list. initData then
 * fetches the unread count once into MMKV. Taps on navigation items reach canSelect, which turns
 * the pager. connectBluetooth opens the label printer port and reports the outcome as a toast and
 * on the home fragment.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.briverex.store.R;
import com.briverex.store.app.BaseActivity;
import com.briverex.store.http.api.NotifyNumApi;
import com.briverex.store.http.model.HttpData;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.mine.FindFragment;
import app.mine.HomeFragment;
import app.mine.MineFragment;
import app.ui.adapter.HomeNavigationAdapter;
import app.ui.common.PrinterDevice;
import app.ui.common.PrinterHelper;
import app.ui.common.PrinterType;

/**
 *    desc   : 首页界面
 */
public final class HomeActivity extends BaseActivity implements HomeNavigationAdapter.SelectionChecker {

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK; from an Activity the new screen joins that activity's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private ViewPager viewPager;
    private RecyclerView navigationView;
    private HomeNavigationAdapter navigationAdapter;
    /**
     * The order here must match the navigation items added in initView, and onBluetoothStatus
     * relies on index 0 being the HomeFragment.
     */
    private final List<BaseFragment<?>> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.vp_home_pager);
        navigationView = findViewById(R.id.rv_home_navigation);
        navigationAdapter = new HomeNavigationAdapter(this);
        navigationAdapter.addItem(new HomeNavigationAdapter.NavItem(getString(R.string.home_nav_index),
                getDrawable(R.drawable.home_home_selector)));
        navigationAdapter.addItem(new HomeNavigationAdapter.NavItem(getString(R.string.home_nav_found),
                getDrawable(R.drawable.home_found_selector)));
        navigationAdapter.addItem(new HomeNavigationAdapter.NavItem(getString(R.string.home_nav_me),
                getDrawable(R.drawable.home_me_selector)));
        navigationAdapter.setSelectionChecker(this);
        navigationView.setAdapter(navigationAdapter);
        fragments.add(HomeFragment.newInstance());
        fragments.add(FindFragment.newInstance());
        fragments.add(MineFragment.newInstance());
    }

    @Override
    protected void initData() {
        // The fragments must already be filled by initView, because the adapter reads the list on
        // every getItem and getCount call.
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        loadUnreadCount();
    }

    /** 未读消息数，各个页面从 MMKV 读取 */
    private void loadUnreadCount() {
        EasyHttp.post(this)
                .api(new NotifyNumApi())
                .request(new HttpCallback<HttpData<Integer>>(this) {

                    @Override
                    public void onSucceed(HttpData<Integer> data) {
                        // A null count is stored as 0 rather than skipped; after a failed request
                        // the key keeps whatever value it held before.
                        MMKV.defaultMMKV().encode("message", data.getData() == null ? 0 : data.getData());
                    }
                });
    }

    /** 连接标签打印机：打开蓝牙端口放进 PrinterHelper.printerIndex 槽位 */
    public void connectBluetooth() {
        PrinterHelper.collectMissingPermissions(this);
        PrinterHelper.requestMissingPermissions(this);
        // Opens the port in the PrinterHelper.printerIndex slot with the TSC printer type; the
        // returned boolean alone decides the status text.
        boolean connected = new PrinterDevice(PrinterType.TSC).openPort(PrinterHelper.printerIndex);
        onBluetoothStatus(connected ? "已连接" : "未连接");
    }

    /** 蓝牙打印机的连接状态 */
    private void onBluetoothStatus(String text) {
        toast("蓝牙" + text);
        ((HomeFragment) fragments.get(0)).setBluetoothStatus(text);
    }

    @Override
    public boolean canSelect(int position) {
        // Positions past the end of the fragment list are refused. With three fragments, position
        // 3 returns false and the pager stays where it is.
        if (position >= fragments.size()) {
            return false;
        }
        viewPager.setCurrentItem(position);
        return true;
    }

    private final class HomePagerAdapter extends FragmentPagerAdapter<BaseFragment<?>> {

        private HomePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
