/*
 * Screen for changing the account's phone number. The caller passes a code, which initData reads
 * from the intent extra and the commit request later sends as the pre-code, together with the new
 * phone number and an SMS code. Tapping the countdown view asks the server for an SMS code, and
 * SendCodeCallback starts the countdown when that succeeds. Tapping the commit button sends the
 * change request, and CommitCallback finishes this activity after its success dialog. Pressing
 * Done on the code field runs the same commit path.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.toast.ToastUtils;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import app.ui.bridge.PhoneResetStarter;
import app.aop.SingleClick;
import com.briverex.store.app.BaseActivity;
import app.manager.InputTextManager;
import app.ui.dialog.TipsDialog;

import com.hjq.widget.view.CountdownView;
import com.briverex.store.R;
import com.briverex.store.http.api.GetCodeApi;
import com.briverex.store.http.api.PhoneApi;

/**
 *    desc   : 修改手机号界面
 */
public final class PhoneResetActivity extends BaseActivity
        implements TextView.OnEditorActionListener {

    private static final String EXTRA_CODE = "code";

    /**
     * Starting goes through LogAspect's around advice. The method builds a join point holding
     * context and code, looks up its own LogAnnotation once and caches it in a static field, then
     * passes a PhoneResetStarter closure to the aspect. The launch itself happens in
     * startAroundBody.
     */
    @LogAnnotation
    public static void start(Context context, String code) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, context, code);
        try {
            if (startAnnotation == null) {
                startAnnotation = PhoneResetActivity.class.getDeclaredMethod("start", Context.class, String.class).getAnnotation(LogAnnotation.class);
            }
            LogAspect.aspectOf().aroundJoinPoint(new PhoneResetStarter(new Object[]{context, code, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PhoneResetActivity.java", PhoneResetActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.PhoneResetActivity", "android.content.Context:java.lang.String", "context:code", "", "void"), 37);
    }

    public static final void startAroundBody(Context context, String code, org.aspectj.lang.JoinPoint joinPoint) {
        Intent intent = new Intent(context, PhoneResetActivity.class);
        intent.putExtra(EXTRA_CODE, code);
        // A context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    /**
     * Holds the value read from EXTRA_CODE in initData. The commit request sends it unchanged as
     * the pre-code.
     */
    private String code;
    private EditText phoneInput;
    private EditText codeInput;
    private CountdownView countdownView;
    private Button commitButton;

    @Override
    public int getLayoutId() {
        return R.layout.phone_reset_activity;
    }

    @Override
    public void initView() {
        phoneInput = findViewById(R.id.et_phone_reset_phone);
        codeInput = findViewById(R.id.et_phone_reset_code);
        countdownView = findViewById(R.id.cv_phone_reset_countdown);
        commitButton = findViewById(R.id.btn_phone_reset_commit);

        setOnClickListener(countdownView, commitButton);

        codeInput.setOnEditorActionListener(this);

        InputTextManager.with(this)
                .addView(phoneInput)
                .addView(codeInput)
                .setMain(commitButton)
                .build();

    }

    @Override
    public void initData() {
        code = getStringExtra(EXTRA_CODE);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == countdownView) {
            // Only the length is checked: any 11-character input is accepted. Anything else shakes
            // the field, shows an error toast and sends no request.
            if (phoneInput.getText().toString().length() != 11) {
                phoneInput.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }

            EasyHttp.post(this)
                    .api(new GetCodeApi().setPhone(phoneInput.getText().toString()))
                    .request(new SendCodeCallback(this, this));
        } else if (view == commitButton) {
            if (phoneInput.getText().toString().length() != 11) {
                phoneInput.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }

            // The expected code length comes from the sms_code_length integer resource, so
            // changing that resource changes this check.
            if (codeInput.getText().toString().length() != getResources().getInteger(R.integer.sms_code_length)) {
                ToastUtils.show(R.string.common_code_error_hint);
                return;
            }
            // 隐藏软键盘
            hideKeyboard(getCurrentFocus());
            // Phone number, SMS code and the stored pre-code go out in a single PhoneApi request.
            // CommitCallback handles success.
            EasyHttp.post(this)
                    .api(new PhoneApi().setPhone(phoneInput.getText().toString())
                            .setCode(codeInput.getText().toString()).setPreCode(code))
                    .request(new CommitCallback(this, this));
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done submits only while commitButton is enabled, so it follows the same enablement as a
        // tap. Returning true consumes the action; returning false leaves it to the default editor
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE && commitButton.isEnabled()) {
            onClick(commitButton);
            return true;
        }
        return false;
    }

    /**
     * SendCodeCallback uses this accessor to start the countdown after a code request succeeds.
     */
    public static CountdownView getCountdownView(PhoneResetActivity activity) {
        return activity.countdownView;
    }

}
