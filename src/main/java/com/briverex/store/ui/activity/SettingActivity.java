/*
 * Settings screen with two entries. The phone entry opens `SettingDialog`, filled with the cached
 * mobile number and given a `SettingPhoneResetListener`; the password entry opens
 * `PasswordResetActivity`. The user info is read from MMKV and parsed with Gson on every click
 * rather than kept in a field, so the dialog always shows the latest cached value.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hjq.base.BaseDialog;

import com.briverex.store.R;
import com.briverex.store.app.BaseActivity;
import com.briverex.store.http.api.MyInfoApi;
import com.tencent.mmkv.MMKV;

import app.ui.bridge.SettingPhoneResetListener;
import app.ui.common.CacheKeys;
import app.ui.dialog.SettingDialog;

/**
 *    desc   : 设置界面
 */
public final class SettingActivity extends BaseActivity {

    private View phoneView;
    private View passwordView;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        // Starting an activity from a context that is not an activity, such as an application
        // context, needs `FLAG_ACTIVITY_NEW_TASK`.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity;
    }

    @Override
    protected void initView() {
        phoneView = findViewById(R.id.tv_setting_phone);
        passwordView = findViewById(R.id.tv_setting_password);
        setOnClickListener(phoneView, passwordView);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        if (view == phoneView) {
            // 先校验原手机号，再修改手机号
            MyInfoApi.Bean bean = new com.google.gson.Gson().fromJson(MMKV.defaultMMKV().decodeString(CacheKeys.USER_INFO), MyInfoApi.Bean.class);
            // When no user info could be parsed, `bean` is null and the dialog gets an empty phone
            // instead of failing.
            new SettingDialog.Builder(this)
                    .setPhone(bean == null ? "" : bean.getMobile())
                    .setListener(new SettingPhoneResetListener(this))
                    .show();
        } else if (view == passwordView) {
            PasswordResetActivity.start(this);
        }
    }

    /** 选项对话框选中 */
    public void onOptionSelected(BaseDialog dialog, int position, String text) {
        toast(text);
    }
}
