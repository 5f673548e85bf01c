package app.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.aop.SingleClick;
import app.base.BaseFragment;
import app.ui.common.CacheKeys;
import app.ui.common.ThreadPoolManager;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.NumberDetailsDialog;
import app.ui.dialog.SubsidyListDialog;

import com.tencent.mmkv.MMKV;
import com.briverex.store.R;
import com.briverex.store.http.api.MyCurrentWageApi;
import com.briverex.store.http.api.MyInfoApi;
import com.briverex.store.http.model.HttpData;
import com.briverex.store.ui.activity.BrowserActivity;
import com.briverex.store.ui.activity.HistoricalSalaryActivity;
import com.briverex.store.ui.activity.HomeActivity;
import com.briverex.store.ui.activity.LoginActivity;
import com.briverex.store.ui.activity.NotifyListActivity;
import com.briverex.store.ui.activity.PasswordResetActivity;
import com.briverex.store.ui.activity.PersonalDataActivity;
import com.briverex.store.ui.activity.SettingActivity;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

/**
 * 我的
 */
public final class MineFragment extends BaseFragment<HomeActivity> {

    /**
     * Creates the fragment with no arguments. All state is loaded later in initData().
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    private TextView unreadCountText;
    private TextView nameText;
    private TextView teamText;
    private LinearLayout privacyLayout;
    private TextView todayCountText;
    private TextView todayNumText;
    private TextView monthAllText;
    private TextView monthCountText;
    private TextView monthBaseText;
    private TextView monthOtherText;
    private TextView monthDeductionText;

    /**
     * This stays null until the wage request succeeds. The number and subsidy clicks check it
     * before building a dialog.
     */
    private MyCurrentWageApi.Bean wage;

    private Gson gson = new Gson();

    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @Override
    public void initData() {
        // The user info is cached as a string under USER_INFO. If parsing yields null, the name
        // and team views keep their layout text.
        String userJson = MMKV.defaultMMKV().decodeString(CacheKeys.USER_INFO);
        MyInfoApi.Bean bean = gson.fromJson(userJson, MyInfoApi.Bean.class);
        if (bean != null) {
            nameText.setText(bean.getName());
            teamText.setText(bean.getDepartmentName());
        }
        requestWage();

        // Runs the badge update at once (delay 0) and then every minute, on the main thread. It
        // reads only the cached "message" count and makes no request; onDestroy cancels it.
        badgeTask = ThreadPoolManager.getScheduledExecutor().scheduleAtFixedRate(
                () -> post(this::updateMessageBadge), 0, 1, TimeUnit.MINUTES);
    }

    private ScheduledFuture<?> badgeTask;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (badgeTask != null) {
            badgeTask.cancel(false);
        }
    }

    @Override
    public void initView() {
        unreadCountText = findViewById(R.id.tv_message_number);
        nameText = findViewById(R.id.tv_name);
        teamText = findViewById(R.id.tv_team);
        todayCountText = findViewById(R.id.tv_today_count);
        todayNumText = findViewById(R.id.tv_today_num);
        monthAllText = findViewById(R.id.tv_month_all);
        monthCountText = findViewById(R.id.tv_month_count);
        monthBaseText = findViewById(R.id.tv_month_base);
        monthOtherText = findViewById(R.id.tv_month_other);
        monthDeductionText = findViewById(R.id.tv_month_deduction);

        privacyLayout = findViewById(R.id.ll_privacy);

        setOnClickListener(
                R.id.iv_logout,
                R.id.rl_notify,
                R.id.tv_change_pw,
                R.id.tv_setting,
                R.id.tv_details,
                R.id.ll_his_salary,
                R.id.tv_number,
                R.id.tv_subsidies_details,
                R.id.ll_agreement,
                R.id.ll_privacy
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Re-reads the count on every visibility change, so a count changed while hidden shows up
        // when the fragment returns.
        updateMessageBadge();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Only the logout, number and subsidy branches assign this and fall through to show it.
        // Every other branch returns first.
        com.hjq.base.BaseDialog.Builder dialog;
        if (v.getId() == R.id.iv_logout) {
            dialog = new ConfirmDialog.Builder(getAttachActivity())
                    .setTitle("是否退出登录")
                    .setMessage("点击确认，退出当前账号")
                    .setConfirmText(getString(R.string.common_confirm))
                    .setCancelText(getString(R.string.common_cancel))
                    .setListener(new ConfirmDialog.ConfirmListener() {

                        @Override
                        public void onConfirm(com.hjq.base.BaseDialog dialog) {
                            // Clears the whole default MMKV store, not just login data, so
                            // USER_INFO and the "message" count go too. The login screen then
                            // opens with empty arguments and HomeActivity finishes.
                            MMKV.defaultMMKV().clear();
                            LoginActivity.start(getContext(), "", "");
                            getAttachActivity().finish();
                        }
                    });
        } else if (v.getId() == R.id.rl_notify) {
            NotifyListActivity.start(getAttachActivity());
            return;
        } else if (v.getId() == R.id.tv_change_pw) {
            PasswordResetActivity.start(getAttachActivity());
            return;
        } else if (v.getId() == R.id.tv_setting) {
            SettingActivity.start(getAttachActivity());
            return;
        } else if (v.getId() == R.id.tv_details) {
            PersonalDataActivity.start(getAttachActivity());
            return;
        } else if (v.getId() == R.id.ll_his_salary) {
            HistoricalSalaryActivity.start(getAttachActivity());
            return;
        } else if (v.getId() == R.id.tv_number) {
            // An empty works list gets a toast instead of an empty details dialog, the same as
            // when no wage has been loaded.
            if (wage == null || wage.getTodaywork().getWorks().size() <= 0) {
                toast("暂无详情");
                return;
            }
            dialog = new NumberDetailsDialog.NumberDetailsDialogBuilder(getAttachActivity())
                    .setWorks(wage.getTodaywork().getWorks());
        } else if (v.getId() == R.id.tv_subsidies_details) {
            // The same rule applies to subsidies: no dialog is shown unless the others list has at
            // least one entry.
            if (wage == null || wage.getCurrentwage().getOthers().size() <= 0) {
                toast("暂无其他补贴");
                return;
            }
            dialog = new SubsidyListDialog.Builder(getAttachActivity())
                    .setList(wage.getCurrentwage().getOthers());
        } else if (v.getId() == R.id.ll_agreement) {
            BrowserActivity.start(getAttachActivity(), "用户协议", "file:///android_asset/agreement.html");
            return;
        } else if (v.getId() == R.id.ll_privacy) {
            BrowserActivity.start(getAttachActivity(), "隐私协议", "file:///android_asset/privacy.html");
            return;
        } else {
            return;
        }
        dialog.show();
    }

    private void updateMessageBadge() {
        // A missing key reads as 0. Any value of 0 or below hides the badge.
        int count = MMKV.defaultMMKV().getInt("message", 0);
        if (count > 0) {
            unreadCountText.setVisibility(View.VISIBLE);
            // Appending "" passes a String. Passing the int to setText would be taken as a string
            // resource id.
            unreadCountText.setText(count + "");
        } else {
            unreadCountText.setVisibility(View.GONE);
            unreadCountText.setText("");
        }
    }

    /**
     * 获取当前工资
     */
    private void requestWage() {
        EasyHttp.post(this)
                .api(new MyCurrentWageApi())
                .request(new HttpCallback<HttpData<MyCurrentWageApi.Bean>>(this) {

                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onSucceed(HttpData<MyCurrentWageApi.Bean> data) {
                        // Each success replaces the cached wage, even with null. When it is null,
                        // the views keep their previous values.
                        wage = data.getData();
                        if (wage != null) {
                            MyCurrentWageApi.TodayWork today = wage.getTodaywork();
                            todayCountText.setText(today.getWageJijian());
                            todayNumText.setText(today.getNum());

                            MyCurrentWageApi.CurrentWage current = wage.getCurrentwage();
                            monthAllText.setText(current.getSum());
                            monthCountText.setText(current.getWageJijian());
                            monthBaseText.setText(current.getWageBase());
                            monthOtherText.setText(current.getWageOther());
                            monthDeductionText.setText(current.getDeductionClock());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Base handling runs first, then the exception message is shown as a
                        // toast.
                        super.onFail(e);
                        // 其他错误
                        toast(e.getMessage());
                    }

                    @Override
                    public void onEnd(Call call) {

                    }
                });
    }
}
