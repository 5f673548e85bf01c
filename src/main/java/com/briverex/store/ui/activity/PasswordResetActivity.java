/*
 * Password change screen. start launches it through the logging aspect, and initView registers the
 * two password fields with InputTextManager alongside the commit button. Commit posts PasswordApi
 * with the new password when both entries match, then toasts and closes on success.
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
import com.briverex.store.http.api.PasswordApi;
import com.briverex.store.http.model.HttpData;

import app.manager.InputTextManager;
import app.ui.bridge.PasswordResetStarter;

/**
 *    desc   : 修改密码界面
 */
public final class PasswordResetActivity extends BaseActivity {

    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PasswordResetActivity.java", PasswordResetActivity.class);
        // Descriptor for the one-argument start, built once at class load.
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.PasswordResetActivity", "android.content.Context", "context", "", "void"), 40);
    }

    @LogAnnotation
    public static void start(Context context) {
        // With a single argument, the context is passed on its own rather than inside an array.
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, context);
        try {
            if (startAnnotation == null) {
                // Cached after the first call; it must match start(Context), or getDeclaredMethod
                // throws.
                startAnnotation = PasswordResetActivity.class.getDeclaredMethod("start", Context.class).getAnnotation(LogAnnotation.class);
            }
            LogAspect.aspectOf().aroundJoinPoint(new PasswordResetStarter(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            // Unchecked throwables pass through; checked ones are wrapped so that start declares
            // nothing.
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    public static final void startAroundBody(Context context, org.aspectj.lang.JoinPoint joinPoint) {
        Intent intent = new Intent(context, PasswordResetActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private EditText passwordView1;
    private EditText passwordView2;
    private View commitView;

    @Override
    protected int getLayoutId() {
        return R.layout.password_reset_activity;
    }

    @Override
    protected void initView() {
        passwordView1 = findViewById(R.id.et_password_reset_password1);
        passwordView2 = findViewById(R.id.et_password_reset_password2);
        commitView = findViewById(R.id.btn_password_reset_commit);
        setOnClickListener(commitView);
        InputTextManager.with(this)
                .addView(passwordView1)
                .addView(passwordView2)
                .setMain(commitView)
                .build();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        if (view != commitView) {
            return;
        }
        String password = passwordView1.getText().toString();
        // This method checks only that the entries are equal, so two identical entries of any
        // length, including empty ones, are posted.
        if (!password.equals(passwordView2.getText().toString())) {
            toast(R.string.common_password_input_unlike);
            return;
        }
        hideKeyboard(getCurrentFocus());
        // Only onSucceed finishes, so after a failed request the screen stays open with both
        // fields as typed.
        EasyHttp.post(this)
                .api(new PasswordApi().setPassword(password))
                .request(new HttpCallback<HttpData<Void>>(this) {

                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        toast(R.string.password_reset_succeed);
                        finish();
                    }
                });
    }
}
