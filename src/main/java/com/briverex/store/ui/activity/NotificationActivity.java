/*
 * Shows one notification's title, time and content, which arrive as Intent extras. The static
 * start method builds a join point from its four arguments and hands it, with the cached
 * LogAnnotation, to LogAspect's around advice. startAroundBody is where the Intent is built and
 * launched. When the screen is created, initView binds the three text views and initData fills
 * them from the extras. initData therefore relies on the views initView has already bound.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;

import com.briverex.store.R;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import app.ui.bridge.NotificationStarter;
import app.aop.SingleClick;
import com.briverex.store.app.BaseActivity;

public final class NotificationActivity extends BaseActivity {

    private static final String TITLE_KEY = "title";
    private static final String TIME_KEY = "time";
    private static final String CONTENT_KEY = "content";

    @LogAnnotation
    public static void start(Context context, String title, String time, String content) {
        // The join point records all four arguments so the aspect can see them, and it uses the
        // static part set up in the static initializer.
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, new Object[]{context, title, time, content});
        try {
            // The reflective annotation lookup runs only while the cached value is still null, so
            // normally only on the first call.
            if (startAnnotation == null) {
                startAnnotation = NotificationActivity.class.getDeclaredMethod("start", Context.class, String.class, String.class, String.class).getAnnotation(LogAnnotation.class);
            }
            // The closure carries the arguments and the join point into LogAspect's around advice.
            LogAspect.aspectOf().aroundJoinPoint(new NotificationStarter(new Object[]{context, title, time, content, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            // Unchecked exceptions pass through unchanged, while checked throwables are wrapped in
            // IllegalStateException because start declares none.
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NotificationActivity.java", NotificationActivity.class);
        // Describes start's signature so the aspect's join points can report it.
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.NotificationActivity", "android.content.Context:java.lang.String:java.lang.String:java.lang.String", "context:title:time:content", "", "void"), 33);
    }

    public static final void startAroundBody(Context context, String title, String time, String content, org.aspectj.lang.JoinPoint joinPoint) {
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(TIME_KEY, time);
        intent.putExtra(CONTENT_KEY, content);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an Application or Service.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private TextView titleText;
    private TextView timeText;
    private TextView contentText;

    @Override
    public int getLayoutId() {
        return R.layout.act_notify;
    }

    @Override
    public void initView() {
        titleText = findViewById(R.id.tv_title);
        timeText = findViewById(R.id.tv_times);
        contentText = findViewById(R.id.tv_content);
    }

    @Override
    public void initData() {
        // Reads back the extras under the same keys that startAroundBody wrote them with.
        titleText.setText(getStringExtra(TITLE_KEY));
        timeText.setText(getStringExtra(TIME_KEY));
        contentText.setText(getStringExtra(CONTENT_KEY));
    }

    @Override
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        // Keeps the base status bar setup and only overrides its colour to white.
        return super.createStatusBarConfig()
                .statusBarColor(R.color.white);
    }

    /**
     * {@link View.OnClickListener}
     *
     * @param view 被点击的控件
     */
    @SingleClick
    @Override
    public void onClick(View view) {
    }
}
