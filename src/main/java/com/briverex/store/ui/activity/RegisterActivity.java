/*
 * Registration screen. `start` opens it for a result, with an optional phone and password filled
 * in. The user asks for an SMS code and then submits. On success the screen returns the phone and
 * password it registered, so the caller's listener can use them. The public `start` runs through
 * the logging aspect, which receives an invoker holding the arguments and the join point, and
 * `startBody` then performs the actual launch. Clicks on the countdown and commit views share one
 * validation path in `onClick`, and only a successful register request sets `RESULT_OK`.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.briverex.store.R;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import com.briverex.store.app.BaseActivity;
import com.briverex.store.http.api.GetCodeApi;
import com.briverex.store.http.api.RegisterApi;
import com.briverex.store.http.model.HttpData;
import com.hjq.widget.view.CountdownView;

import app.ui.bridge.RegisterCallbackSink;
import app.ui.bridge.RegisterInvoker;
import org.aspectj.lang.JoinPoint;

/**
 *    desc   : 注册界面
 */
public final class RegisterActivity extends BaseActivity {

    /**
     * The launch intent and the result intent use the same keys. The same names therefore carry
     * the prefilled values in and the registered values back out.
     */
    private static final String INTENT_KEY_PHONE = "phone";
    private static final String INTENT_KEY_PASSWORD = "password";

    /** 注册监听 */
    public interface OnRegisterListener {

        /** 注册成功 */
        void onSucceed(String phone, String password);

        /** 取消注册 */
        default void onCancel() {
            // Default cancel handling is passed to `RegisterCallbackSink`, so implementers only
            // have to write `onSucceed`.
            RegisterCallbackSink.accept(this);
        }
    }

    /**
     * The static block builds this description of the `start` execution once. `startAnnotation` is
     * read by reflection on the first call and reused after that.
     */
    private static JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("RegisterActivity.java", RegisterActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.RegisterActivity", "com.hjq.base.BaseActivity:java.lang.String:java.lang.String:com.briverex.store.ui.activity.RegisterActivity$OnRegisterListener", "activity:phone:password:listener", "", "void"), 44);
    }

    @LogAnnotation
    public static void start(com.hjq.base.BaseActivity activity, String phone, String password, OnRegisterListener listener) {
        // Each call gets its own join point carrying the four arguments. The join point is added
        // to the end of the invoker's argument array so the aspect can pass it on to the method
        // body.
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, new Object[]{activity, phone, password, listener});
        try {
            if (startAnnotation == null) {
                startAnnotation = RegisterActivity.class.getDeclaredMethod("start", com.hjq.base.BaseActivity.class, String.class, String.class, OnRegisterListener.class).getAnnotation(LogAnnotation.class);
            }
            LogAspect.aspectOf().aroundJoinPoint(new RegisterInvoker(new Object[]{activity, phone, password, listener, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    public static final void startBody(com.hjq.base.BaseActivity activity, String phone, String password,
                                       OnRegisterListener listener, JoinPoint joinPoint) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(INTENT_KEY_PHONE, phone);
        intent.putExtra(INTENT_KEY_PASSWORD, password);
        // This lambda runs when `RegisterActivity` finishes. A null listener means the caller
        // ignores the outcome.
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            // Success needs both `RESULT_OK` and a result intent. Back navigation or any failed
            // request leaves the result not OK, which leads to `onCancel`.
            if (resultCode == Activity.RESULT_OK && data != null) {
                listener.onSucceed(data.getStringExtra(INTENT_KEY_PHONE), data.getStringExtra(INTENT_KEY_PASSWORD));
            } else {
                listener.onCancel();
            }
        });
    }

    private EditText phoneView;
    private CountdownView countdownView;
    private EditText codeView;
    private EditText passwordView1;
    private EditText passwordView2;
    private View commitView;

    @Override
    protected int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    protected void initView() {
        phoneView = findViewById(R.id.et_register_phone);
        countdownView = findViewById(R.id.cv_register_countdown);
        codeView = findViewById(R.id.et_register_code);
        passwordView1 = findViewById(R.id.et_register_password1);
        passwordView2 = findViewById(R.id.et_register_password2);
        commitView = findViewById(R.id.btn_register_commit);
        setOnClickListener(countdownView, commitView);
    }

    @Override
    protected void initData() {
        // Both password fields get the same launch extra, so a password supplied by the caller
        // already passes the match check.
        phoneView.setText(getStringExtra(INTENT_KEY_PHONE));
        passwordView1.setText(getStringExtra(INTENT_KEY_PASSWORD));
        passwordView2.setText(getStringExtra(INTENT_KEY_PASSWORD));
    }

    @Override
    public void onClick(View view) {
        String phone = phoneView.getText().toString();
        // Only the two registered views are handled. The phone is read first because both paths
        // check it.
        if (view != countdownView && view != commitView) {
            return;
        }
        // Both actions need exactly 11 characters. For example, a 10-digit entry shows the phone
        // error and sends no request.
        if (phone.length() != 11) {
            toast(R.string.common_phone_input_error);
            return;
        }
        if (view == countdownView) {
            // 获取验证码
            EasyHttp.post(this)
                    .api(new GetCodeApi().setPhone(phone))
                    .request(new HttpCallback<HttpData<Void>>(this) {

                        @Override
                        public void onSucceed(HttpData<Void> data) {
                            toast(R.string.common_code_send_hint);
                            // The countdown starts only after the server accepts the code request,
                            // so a failed request leaves the button usable at once.
                            countdownView.start();
                        }
                    });
            return;
        }
        String code = codeView.getText().toString();
        String password = passwordView1.getText().toString();
        // The expected code length comes from a resource integer, so changing the SMS format only
        // requires changing that resource.
        if (code.length() != getResources().getInteger(R.integer.sms_code_length)) {
            toast(R.string.common_code_error_hint);
            return;
        }
        if (password.isEmpty()) {
            toast(R.string.login_password_hint);
            return;
        }
        // The second password field must match exactly, including case and spaces.
        if (!password.equals(passwordView2.getText().toString())) {
            toast(R.string.common_password_input_unlike);
            return;
        }
        hideKeyboard(getCurrentFocus());
        // 提交注册
        EasyHttp.post(this)
                .api(new RegisterApi().withCode(code).withPhone(phone).withPassword(password))
                .request(new HttpCallback<HttpData<RegisterApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<RegisterApi.Bean> data) {
                        toast(R.string.register_succeed);
                        // The result carries the values that were submitted, and `startBody`'s
                        // callback hands them to `onSucceed`.
                        setResult(RESULT_OK, new Intent()
                                .putExtra(INTENT_KEY_PHONE, phone)
                                .putExtra(INTENT_KEY_PASSWORD, password));
                        finish();
                    }
                });
    }
}
