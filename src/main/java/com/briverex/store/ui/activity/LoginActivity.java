/*
 * Login screen. initData goes straight to HomeActivity when a token is stored; otherwise it fills
 * the fields from the start extras and shows the agreement dialog until that dialog has been
 * accepted. Commit checks both fields and posts LoginApi. On success it saves the token, sends a
 * first login to GuideActivity and later ones to HomeActivity, then closes. The register link
 * opens RegisterActivity with the current field values.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.briverex.store.R;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import com.briverex.store.app.BaseActivity;
import com.briverex.store.http.api.LoginApi;
import com.briverex.store.http.model.HttpData;
import com.tencent.mmkv.MMKV;

import app.ui.bridge.LoginInvoker;
import app.ui.bridge.LoginRegisterCallback;
import app.ui.common.CacheKeys;
import app.ui.dialog.FirstDialog;
import org.aspectj.lang.JoinPoint;

/**
 *    desc   : 登录界面
 */
public final class LoginActivity extends BaseActivity {

    private static final String INTENT_KEY_IN_PHONE = "phone";
    private static final String INTENT_KEY_IN_PASSWORD = "password";
    /** 已同意隐私政策 */
    private static final String AGREE_KEY = "agree";
    /** 已看过引导页 */
    private static final String GUIDE_KEY = "guide";

    private static JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("LoginActivity.java", LoginActivity.class);
        // Static join point descriptor for start, built once at class load.
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.LoginActivity", "android.content.Context:java.lang.String:java.lang.String", "context:phone:password", "", "void"), 35);
    }

    @LogAnnotation
    public static void start(Context context, String phone, String password) {
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, new Object[]{context, phone, password});
        try {
            if (startAnnotation == null) {
                // Cached after the first call; the parameter types must match start exactly, or
                // getDeclaredMethod throws.
                startAnnotation = LoginActivity.class.getDeclaredMethod("start", Context.class, String.class, String.class).getAnnotation(LogAnnotation.class);
            }
            LogAspect.aspectOf().aroundJoinPoint(new LoginInvoker(new Object[]{context, phone, password, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            // Unchecked throwables pass through; checked ones from the aspect are wrapped in
            // IllegalStateException.
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    public static final void startBody(Context context, String phone, String password, JoinPoint joinPoint) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Either extra may be null; initData passes whatever it reads straight to the fields.
        intent.putExtra(INTENT_KEY_IN_PHONE, phone);
        intent.putExtra(INTENT_KEY_IN_PASSWORD, password);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private EditText phoneView;
    private EditText passwordView;
    private View commitView;
    private View registerView;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected void initView() {
        phoneView = findViewById(R.id.et_login_phone);
        passwordView = findViewById(R.id.et_login_password);
        commitView = findViewById(R.id.btn_login_commit);
        registerView = findViewById(R.id.tv_login_register);
        setOnClickListener(commitView, registerView);
    }

    @Override
    protected void initData() {
        MMKV mmkv = MMKV.defaultMMKV();
        // 已经登录过，直接进入首页
        String token = mmkv.decodeString(CacheKeys.TOKEN_KEY);
        // A null or empty token means not logged in. Otherwise the screen opens home and closes
        // without filling the fields.
        if (token != null && !token.isEmpty()) {
            HomeActivity.start(this);
            finish();
            return;
        }
        phoneView.setText(getStringExtra(INTENT_KEY_IN_PHONE));
        passwordView.setText(getStringExtra(INTENT_KEY_IN_PASSWORD));
        // The flag is written only in onAgree, so quitting leaves it false and the dialog appears
        // again on the next launch.
        if (!mmkv.decodeBool(AGREE_KEY, false)) {
            new FirstDialog.Builder(this)
                    .setMessage("")
                    .setListener(new FirstDialog.Listener() {
                        @Override
                        public void onAgree(com.hjq.base.BaseDialog dialog) {
                            MMKV.defaultMMKV().encode(AGREE_KEY, true);
                        }

                        @Override
                        public void onQuit(com.hjq.base.BaseDialog dialog) {
                            finish();
                        }
                    })
                    .show();
        }
    }

    /** 注册成功后回填账号密码 */
    public void onRegistered(String phone, String password) {
        // Replaces both fields outright; RegisterActivity was given the values typed here when it
        // was opened.
        phoneView.setText(phone);
        passwordView.setText(password);
    }

    @Override
    public void onClick(View view) {
        if (view == registerView) {
            RegisterActivity.start(this, phoneView.getText().toString(),
                    passwordView.getText().toString(), new LoginRegisterCallback(this));
            return;
        }
        if (view != commitView) {
            return;
        }
        String phone = phoneView.getText().toString();
        String password = passwordView.getText().toString();
        // The phone is checked first, so when both fields are empty only the phone hint is shown.
        if (phone.isEmpty()) {
            toast(R.string.login_phone_hint);
            return;
        }
        if (password.isEmpty()) {
            toast(R.string.login_password_hint);
            return;
        }
        hideKeyboard(getCurrentFocus());
        EasyHttp.post(this)
                .api(new LoginApi().setUsername(phone).setPassword(password))
                .request(new HttpCallback<HttpData<LoginApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<LoginApi.Bean> data) {
                        MMKV mmkv = MMKV.defaultMMKV();
                        // The token is saved before navigating, so the next initData finds it and
                        // skips this screen.
                        mmkv.encode(CacheKeys.TOKEN_KEY, data.getToken());
                        // 第一次登录先看引导页
                        if (mmkv.decodeBool(GUIDE_KEY, false)) {
                            HomeActivity.start(LoginActivity.this);
                        } else {
                            mmkv.encode(GUIDE_KEY, true);
                            startActivity(new Intent(LoginActivity.this, GuideActivity.class));
                        }
                        // Finishes in both branches so that Back does not return to the login
                        // form.
                        finish();
                    }
                });
    }
}
