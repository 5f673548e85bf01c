/*
 * A fragment screen that shows a live clock, today's check-in times, an unread-message badge and a
 * check-in action gated on the work Wi-Fi list. initData starts the self-reposting clock, decides
 * from the cached user record whether the approval entry shows, loads today's history, and fetches
 * the Wi-Fi list once to prime the match state. Tapping the check-in area reuses wifiMatched and
 * matchedSsid, shared with checkWifi, to either check in at once or refetch the list with type
 * "1". onDestroy stops both the clock and the minute-based badge refresh.
 */
package app.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import android.util.Log;

import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.aop.SingleClick;
import app.base.BaseFragment;
import app.ui.common.CacheKeys;
import app.ui.common.ThreadPoolManager;
import app.ui.common.WifiUtils;

import com.tencent.mmkv.MMKV;
import com.briverex.store.R;
import com.briverex.store.http.api.CheckInApi;
import com.briverex.store.http.api.CheckInHistoryApi;
import com.briverex.store.http.api.MyInfoApi;
import com.briverex.store.http.api.WorkWifiApi;
import com.briverex.store.http.model.HttpData;
import com.briverex.store.ui.activity.ApproveActivity;
import com.briverex.store.ui.activity.AskLeaveActivity;
import com.briverex.store.ui.activity.CalendarActivity;
import com.briverex.store.ui.activity.HomeActivity;
import com.briverex.store.ui.activity.NotifyListActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

/**
 *    desc   : 发现界面
 */
public final class FindFragment extends BaseFragment<HomeActivity> {

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    /**
     * Used only to turn the cached user JSON back into a MyInfoApi.Bean in initData.
     */
    private Gson jsonParser = new Gson();

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of whatever the base class enables, so this screen flips the
        // default status bar handling.
        return !super.isStatusBarEnabled();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void initView() {
        // ImmersionBar adjusts rl_bar so the title bar content sits clear of the status bar.
        com.gyf.immersionbar.ImmersionBar.setTitleBar(this, findViewById(R.id.rl_bar));
        messageCountView = findViewById(R.id.tv_number);
        approveView = findViewById(R.id.tv_approve);
        timeView = findViewById(R.id.tv_times);
        startCheckView = findViewById(R.id.tv_start_check);
        endCheckView = findViewById(R.id.tv_end_check);
        nowView = findViewById(R.id.tv_now);
        // All five ids are handled by onClick; any other id falls through its chain without
        // effect.
        setOnClickListener(R.id.rl_notify, R.id.tv_check_record, R.id.tv_ask_leave, R.id.tv_approve,R.id.rl_check_in_record);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void initData() {
        // Must be set before loadCheckInHistory below, which formats today's day with it for the
        // request.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Shows the time at once; clockTask then keeps itself going every second.
        getHandler().post(clockTask);

        String userJson = MMKV.defaultMMKV().decodeString(CacheKeys.USER_KEY);
        // With nothing cached the string is null, Gson then yields null, and the approval view
        // keeps its layout visibility.
        MyInfoApi.Bean bean = jsonParser.fromJson(userJson, MyInfoApi.Bean.class);
        if(bean != null) {
            boolean approve = false;
            // Any entry equal to "qjsp" shows the approval entry; the loop keeps scanning after a
            // hit, which does not change the result.
            for (int i = 0; i < bean.getRights().size(); i++) {
                if (TextUtils.equals("qjsp", bean.getRights().get(i))) {
                    approve = true;
                }
            }
            approveView.setVisibility(approve ? View.VISIBLE : View.GONE);
        }
        loadCheckInHistory();
        // An empty type only refreshes the match state: no toast and no check-in follow.
        checkWifi("");

        // Refreshes the badge every minute from the cached count, with the first run at once, on
        // the main thread; onDestroy cancels it.
        badgeTask = ThreadPoolManager.getScheduledExecutor().scheduleAtFixedRate(() -> post(() -> updateMessageBadge()), 0, 1, TimeUnit.MINUTES);
    }

    private TextView messageCountView;
    private ScheduledFuture<?> badgeTask;

    /**
     * Refreshes the badge on each visibility change, so it need not wait up to a minute for the
     * scheduled run.
     */
    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        updateMessageBadge();
    }

    /**
     * Reads the cached count under "message", defaulting to 0; for example 3 shows "3", while 0 or
     * a negative value hides the badge and clears its text.
     */
    private void updateMessageBadge() {
        int count = MMKV.defaultMMKV().getInt("message", 0);
        if (count > 0) {
            messageCountView.setVisibility(View.VISIBLE);
            messageCountView.setText(count + "");
        } else {
            messageCountView.setVisibility(View.GONE);
            messageCountView.setText("");
        }

    }
    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_notify) {
            NotifyListActivity.start(getAttachActivity());
        } else if (v.getId() == R.id.tv_check_record) {
            CalendarActivity.start(getAttachActivity());
        } else if (v.getId() == R.id.tv_ask_leave) {
            AskLeaveActivity.start(getAttachActivity());
        } else if (v.getId() == R.id.tv_approve) {
            ApproveActivity.start(getAttachActivity());
        } else if (v.getId() == R.id.rl_check_in_record) {
            // When the current network is the one already matched, the Wi-Fi list is not fetched
            // again. Otherwise it is fetched with type "1", which checks in once a match is found.
            if (wifiMatched && TextUtils.equals(matchedSsid, WifiUtils.getSsid(getContext()))) {
                checkIn();
            } else {
                checkWifi("1");
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clockTask only ever reposts itself, so removing its pending post ends the loop.
        getHandler().removeCallbacks(clockTask);
        if (badgeTask != null) {
            // Passing false lets a badge update already running finish but stops all later runs.
            badgeTask.cancel(false);
        }
    }

    private TextView timeView;
    private TextView startCheckView;
    private TextView endCheckView;
    /**
     * Set only when a Wi-Fi list with entries comes back; an empty or failed response leaves the
     * earlier value.
     */
    private boolean wifiMatched = false;
    /**
     * Not cleared on a mismatch; onClick reads it only while wifiMatched is true.
     */
    private String matchedSsid;

    /**
     * Type "1" means act on the result, either by toasting the mismatch or by checking in; any
     * other type only updates the match state, though failures toast either way.
     */
    private void checkWifi(String type) {
        EasyHttp.post(getAttachActivity())
                .api(new WorkWifiApi())
                .request(new HttpCallback<HttpData<List<WorkWifiApi.Bean>>>(this) {
                    @Override
                    public void onStart(Call call) {

                    }
                    @SuppressLint("RestrictedApi")
                    @Override
                    public void onSucceed(HttpData<List<WorkWifiApi.Bean>> data) {

                        if (data != null && data.getData() != null && data.getData().size() != 0) {
                           String ssid = WifiUtils.getSsid(getContext());
                            // Each check starts unmatched, so it reflects the current network.
                            wifiMatched = false;
                            StringBuffer sb = new StringBuffer();
                            // A name matches if it equals the current SSID or contains it; for
                            // example SSID "Office" matches "Office-5G", and an empty SSID never
                            // matches.
                            for (int i = 0; i < data.getData().size(); i++) {
                                String wifiName = data.getData().get(i).getName();
                                Log.d("1234",ssid+"|"+wifiName);
                                if (!TextUtils.isEmpty(ssid) && wifiName != null
                                        && (TextUtils.equals(ssid, wifiName) || wifiName.contains(ssid))) {
                                    // Later taps on this same network go straight to check-in.
                                    wifiMatched = true;
                                    matchedSsid = ssid;
                                    break;
                                }
                                // Collects the names checked before a match for the mismatch
                                // toast; with no match over ["A","B"] it reads "A，B".
                                sb.append(wifiName);
                                // No separator after the last entry.
                                sb.append(i == data.getData().size() - 1 ? "" : "，");
                            }
                            if (TextUtils.equals(type, "1")) {
                                if (!wifiMatched) {
                                    toast("当前wifi非打卡wifi，请连接指定wifi，当前wifi："+ssid+"，绑定打卡wifi："+sb.toString());
                                } else {
                                    checkIn();
                                }
                            }
                        } else {
                            // An empty list counts as a mismatch, so only the generic message is
                            // shown.
                            if (TextUtils.equals(type, "1")) {
                                toast("当前wifi非打卡wifi，请连接指定wifi");
                            }
                        }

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
     * Posts the check-in, toasts success and fills the three day views from the returned bean,
     * using the same dash rules as loadCheckInHistory.
     */
    private void checkIn() {
        EasyHttp.post(getAttachActivity())
                .api(new CheckInApi())
                .request(new HttpCallback<HttpData<CheckInApi.Bean>>(this) {
                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<CheckInApi.Bean> data) {

                        toast("打卡成功");
                        CheckInApi.Bean bean = data.getData();
                        // The view update runs 100 ms later on the fragment's handler rather than
                        // directly in the callback.
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                timeView.setText(bean.getDate());
                                // Both an empty value and the literal text "null" show "-"; for
                                // example a clockFirst of "null" displays "-".
                                startCheckView.setText(!TextUtils.isEmpty(bean.getClockFirst()) && !TextUtils.equals(bean.getClockFirst(), "null")? bean.getClockFirst() :"-");
                                endCheckView.setText(!TextUtils.isEmpty(bean.getClockLast()) && !TextUtils.equals(bean.getClockLast(), "null")? bean.getClockLast() :"-");

                            }
                        },100);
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
     * Each tick posts the text update through the activity's UI thread, builds a fresh HH:mm:ss
     * formatter, then schedules the next tick 1000 ms later on the handler.
     */
    private final Runnable clockTask = new Runnable() {
        @Override
        public void run() {
            getAttachActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                    nowView.setText(format.format(Calendar.getInstance(Locale.CHINA).getTime()));
                }
            });
            getHandler().postDelayed(this,1000);
        }
    };

    private List<WorkWifiApi.Bean> wifiList;

    /**
     * Returns the SSID of the connected Wi-Fi network or null when Wi-Fi is not connected or the
     * SSID is empty; the raw value is also shown as a toast.
     */
    public String getCurrentWifiSsid() {
        String netSlected = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) getAttachActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetworkInfo.isConnected()) {
            WifiManager wifiManager = (WifiManager) getAttachActivity().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getSSID())) {
                netSlected = wifiInfo.getSSID();
            }
        }
        toast(netSlected);
        if (netSlected == null) {
            return null;
        }
        // The system wraps the SSID in quotes
        return netSlected.substring(1,netSlected.length() -1);
    }

    private TextView nowView;
    private TextView approveView;
    /**
     * Pattern yyyy-MM-dd, created in initData.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Requests the history for today's date in yyyy-MM-dd form and shows only the first returned
     * entry in the three day views.
     */
    private void loadCheckInHistory() {
        EasyHttp.post(getAttachActivity())
                .api(new CheckInHistoryApi().setDay(dateFormat.format(Calendar.getInstance(Locale.CHINA).getTime())))
                .request(new HttpCallback<HttpData<List<CheckInHistoryApi.Bean>>>(this) {
                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<List<CheckInHistoryApi.Bean>> data) {
                        // A null, empty or null-first result leaves the views with their existing
                        // text.
                        if (data != null && data.getData() != null && !data.getData().isEmpty() && data.getData().get(0) != null) {
                            CheckInHistoryApi.Bean bean = data.getData().get(0);

                            timeView.setText(bean.getDate());
                            startCheckView.setText(!TextUtils.isEmpty(bean.getClockFirst()) && !TextUtils.equals(bean.getClockFirst(), "null")? bean.getClockFirst() :"-");
                            endCheckView.setText(!TextUtils.isEmpty(bean.getClockLast()) && !TextUtils.equals(bean.getClockLast(), "null")? bean.getClockLast() :"-");

                        }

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
