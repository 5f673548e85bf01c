/*
 * Shows one production order passed in by the caller: the bean's name, number and date fill three
 * text views, and its packages fill a ProduceNoticeDetailAdapter list. Callers use start, which
 * routes the call through LogAspect with a ProductionNoticeDetailStarter closure. launch packs the
 * bean into Intent extras, and initData unpacks them. onClick applies the same rapid-repeat filter
 * as the list screen, using timing state stored on SingleClickAspect.
 */
package com.briverex.store.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;

import com.briverex.store.R;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import app.aop.SingleClick;
import com.briverex.store.aop.SingleClickAspect;
import com.briverex.store.app.BaseActivity;
import com.briverex.store.http.api.ProduceOrdersApi;
import app.ui.adapter.ProduceNoticeDetailAdapter;
import app.ui.bridge.ProductionNoticeDetailStarter;

import org.aspectj.lang.ProceedingJoinPoint;

import timber.log.Timber;

import java.lang.annotation.Annotation;

/**
 * 生产通知单详情
 */
public final class ProductionNoticeDetailActivity extends BaseActivity
        implements com.hjq.base.BaseAdapter.OnItemClickListener {

    private static final String BEAN_KEY = "bean";
    private static final String PASSWORD_KEY = "password";

    /**
     * The bean travels as a Serializable extra under BEAN_KEY, which initData reads back.
     * putSerializable accepting it means Bean implements Serializable. FLAG_ACTIVITY_NEW_TASK is
     * needed when context is not an Activity.
     */
    public static final void launch(
            Context context,
            ProduceOrdersApi.Bean bean,
            org.aspectj.lang.JoinPoint joinPoint
    ) {
        Intent intent = new Intent(context, ProductionNoticeDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable(BEAN_KEY, bean);
        intent.putExtras(extras);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static org.aspectj.lang.JoinPoint.StaticPart START_JOIN_POINT;
    private static Annotation START_ANNOTATION;

    @LogAnnotation
    public static void start(Context context, ProduceOrdersApi.Bean bean) {
        try {
            // The this and target slots are null because start is static. context and bean become
            // the join point's arguments, in that order.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(START_JOIN_POINT, null, null, context, bean);
            LogAspect aspect = LogAspect.aspectOf();
            // Lists the same values, in the same order, as launch's parameters: context, bean,
            // joinPoint.
            Object[] closureArgs = new Object[]{context, bean, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ProductionNoticeDetailStarter(closureArgs).linkClosureAndJoinPoint(65536);
            Annotation annotation = START_ANNOTATION;
            if (annotation == null) {
                // The lookup needs start(Context, ProduceOrdersApi.Bean) exactly. A changed
                // signature makes getDeclaredMethod throw NoSuchMethodException, which rethrow
                // passes on unchecked.
                annotation = ProductionNoticeDetailActivity.class.getDeclaredMethod("start", new Class[]{Context.class, ProduceOrdersApi.Bean.class}).getAnnotation(LogAnnotation.class);
                START_ANNOTATION = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (LogAnnotation) annotation);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    static {
        // Runs at class load, so the join point fields are set before any start or onClick call.
        initJoinPoints();
    }

    /**
     * These have no initializer on purpose. Declared after the static block, an "= null" would
     * overwrite what initJoinPoints just stored.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart ON_CLICK_JOIN_POINT;
    private static Annotation ON_CLICK_ANNOTATION;

    private static final void handleClick(ProductionNoticeDetailActivity productionNoticeDetailActivity, View view, org.aspectj.lang.JoinPoint joinPoint) {
    }

    /**
     * The tag is class.onClick(view.toString()). The same view gives the same tag each time, so
     * only repeated taps on one view inside the window are dropped.
     */
    private static final void checkSingleClick(ProductionNoticeDetailActivity productionNoticeDetailActivity, View view, org.aspectj.lang.JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint signatureJoinPoint, SingleClick singleClick) {
        org.aspectj.lang.Signature signature = signatureJoinPoint.getSignature();
        String className = signature.getDeclaringType().getName();
        String methodName = signature.getName();
        StringBuilder methodBuilder = new StringBuilder(className).append(".").append(methodName).append("(");
        Object[] args = signatureJoinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (i != 0) {
                methodBuilder.append(", ");
            }
            methodBuilder.append(arg);
        }
        String tag = methodBuilder.append(")").toString();
        long currentTimeMillis = System.currentTimeMillis();
        // With value() at 500 and the last accepted tap at 2,000 ms, a matching tap at 2,450 is
        // dropped (450 < 500) and one at 2,500 goes through.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTime(singleClickAspect) < singleClick.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), tag);
            return;
        }
        // Only accepted taps reach here, so dropped taps never extend the window.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTime(singleClickAspect, currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTag(singleClickAspect, tag);
        handleClick(productionNoticeDetailActivity, view, signatureJoinPoint);
    }

    /**
     * For two parameters, the types and the names are each joined with ":". The nested Bean uses
     * its binary name ProduceOrdersApi$Bean.
     */
    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ProductionNoticeDetailActivity.java", ProductionNoticeDetailActivity.class);
        START_JOIN_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.ProductionNoticeDetailActivity", "android.content.Context:com.briverex.store.http.api.ProduceOrdersApi$Bean", "context:bean", "", "void"), 41);
        ON_CLICK_JOIN_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.briverex.store.ui.activity.ProductionNoticeDetailActivity", "android.view.View", "view", "", "void"), 85);
    }

    private TextView brandText;
    private TextView styleNumText;
    private TextView timeText;
    private RecyclerView statusList;
    /**
     * Created in initView, with this activity as its item click listener.
     */
    private ProduceNoticeDetailAdapter statusAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_production_notice_detial;
    }

    @Override
    public void initView() {
        brandText = findViewById(R.id.tv_brand);
        styleNumText = findViewById(R.id.tv_style_num);
        timeText = findViewById(R.id.tv_time);
        statusList = findViewById(R.id.rv_status_list);
        statusAdapter = new ProduceNoticeDetailAdapter(this);
        statusAdapter.setOnItemClickListener(this);
        statusList.setAdapter(statusAdapter);
    }

    @Override
    public void initData() {
        // Extras are null when the activity was started without launch, and getSerializable then
        // fails with a NullPointerException. A missing BEAN_KEY gives a null bean and fails one
        // line later.
        Bundle extras = getIntent().getExtras();
        // getSerializable returns Serializable, so the cast restores the type that launch stored
        // under BEAN_KEY.
        ProduceOrdersApi.Bean bean = (ProduceOrdersApi.Bean) extras.getSerializable(BEAN_KEY);
        brandText.setText(bean.getName());
        styleNumText.setText(bean.getNo());
        timeText.setText(bean.getDate());
        // Assumes initView has already created statusAdapter.
        statusAdapter.setData(bean.getPackages());
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ON_CLICK_JOIN_POINT, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint signatureJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = ON_CLICK_ANNOTATION;
            if (annotation == null) {
                annotation = ProductionNoticeDetailActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ON_CLICK_ANNOTATION = annotation;
            }
            checkSingleClick(this, view, joinPoint, aspect, signatureJoinPoint, (SingleClick) annotation);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
    }

    @Override
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        // Builds on the base status bar config and only sets its color to white.
        return super.createStatusBarConfig().statusBarColor(R.color.white);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

}
