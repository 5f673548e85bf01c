/*
 * Shows a titled screen with a search box and three tabbed pages, each a PlanProductionFragment,
 * swiped in a ViewPager and labelled by a sliding tab strip. initView builds the views and the
 * fragment list, which the nested pager adapter and the search handler both index by page
 * position, so that list and the titles array must stay aligned. The static start overloads and
 * onClick pass through AspectJ join points: start hands its arguments to a logging aspect, and
 * onClick goes through a repeat-click filter that, when the click passes, asks the visible page's
 * fragment to refresh. The static initializer builds the join point static parts before any of
 * these can run.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.store.aop.LogAnnotation;
import app.aop.SingleClick;
import com.briverex.store.app.BaseActivity;
import app.base.BaseFragment;
import app.ui.adapter.TabAdapter;
import app.ui.bridge.PlannedProductionQueryStarter;
import app.ui.bridge.PlannedProductionStarter;
import app.mine.PlanProductionFragment;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.FragmentPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;
import com.briverex.store.R;
import com.briverex.store.aop.LogAspect;
import com.briverex.store.aop.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

/**
 * 计划生产列表
 */
public final class PlannedProductionActivity extends BaseActivity implements TabAdapter.TabSelectListener, androidx.viewpager.widget.ViewPager.OnPageChangeListener {

    /**
     * Intent extra keys written by launchActivityWithLogin.
     */
    private static final String PHONE_KEY = "phone";
    private static final String PASSWORD_KEY = "password";

    private TitleBar titleBar;
    private androidx.viewpager.widget.ViewPager viewPager;
    private EditText searchEdit;
    private TextView searchView;
    private FragmentPagerAdapter<BaseFragment<?>> pagerAdapter;

    private SlidingTabLayout tabLayout;

    /**
     * Owned by this activity and filled once in initView; getItem, getCount and handleSearchClick
     * all index it by pager position.
     */
    private ArrayList<Fragment> fragments=new ArrayList< Fragment>();
    /**
     * Entry i labels the page at fragments.get(i); getPageTitle reads it directly, so a page with
     * no matching title would throw ArrayIndexOutOfBoundsException.
     */
    public String[] titles = new String[]{"全部剪裁单","未发货","已发货"};

    /**
     * Returns the activity's own list, not a copy, so changes made through it are seen by the
     * pager adapter.
     */
    public static ArrayList<Fragment> getFragments( PlannedProductionActivity activity){
        return  activity.fragments;
    }
    @Override
    public void initData() {
        // Reads titleBar and searchEdit, so it depends on initView having assigned them first.
        titleBar.setTitle(getString(R.string.planned_production));
        //search hint
        searchEdit.setHint("请输入裁剪单编号/款号");
    }
    /**
     * The static part is set by initJoinPoints; the annotation is looked up on the first call and
     * then cached.
     */
    private static JoinPoint.StaticPart startJoinPoint;
    private static Annotation startAnnotation;
    @LogAnnotation
    public static void start(android.content.Context context) {
        try {
            // No this or target because the method is static; the context is the join point's only
            // argument.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null, context);
            LogAspect aspect = LogAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = context;
            closureArgs[1] = joinPoint;
            // The argument array, with the join point last, becomes the closure that the aspect's
            // around advice proceeds with.
            ProceedingJoinPoint proceedingJoinPoint = new PlannedProductionStarter(closureArgs).linkClosureAndJoinPoint(65536);
            Annotation annotation = startAnnotation;
            // Reflection runs only on the first call; two threads racing here just repeat the same
            // lookup and store the same annotation.
            if (annotation == null) {
                annotation = PlannedProductionActivity.class.getDeclaredMethod("start", android.content.Context.class).getAnnotation(LogAnnotation.class);
                startAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (LogAnnotation) annotation);
        } catch (Throwable th) {
            // Passes any Throwable, checked or not, up unchanged instead of wrapping it.
            throw rethrow(th);
        }
    }
    /**
     * Performs the actual start; the join point parameter is not read.
     */
    public static final void launchActivity(final android.content.Context context, JoinPoint joinPoint) {
        Intent intent = new Intent(context, PlannedProductionActivity.class);
        // Starting an activity from a non-Activity context, such as an application or service
        // context, requires FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static JoinPoint.StaticPart startWithArgsJoinPoint;
    private static Annotation startWithArgsAnnotation;
    @LogAnnotation
    public static void start(final android.content.Context context, final java.lang.String phone, final java.lang.String password) throws Throwable {
        // Same scheme as the one-argument start, but with three arguments in the join point and a
        // four-slot closure array; this overload declares throws Throwable, so it needs no
        // rethrow.
        JoinPoint joinPoint = Factory.makeJP(startWithArgsJoinPoint, null, null, new Object[]{context, phone, password});
        LogAspect aspect = LogAspect.aspectOf();
        Object[] closureArgs = new Object[4];
        closureArgs[0] = context;
        closureArgs[1] = phone;
        closureArgs[2] = password;
        closureArgs[3] = joinPoint;
        ProceedingJoinPoint proceedingJoinPoint = new PlannedProductionQueryStarter(closureArgs).linkClosureAndJoinPoint(65536);
        Annotation annotation = startWithArgsAnnotation;
        if (annotation == null) {
            annotation = PlannedProductionActivity.class.getDeclaredMethod("start", android.content.Context.class, java.lang.String.class, java.lang.String.class).getAnnotation(LogAnnotation.class);
            startWithArgsAnnotation = annotation;
        }
        aspect.aroundJoinPoint(proceedingJoinPoint, (LogAnnotation) annotation);
    }

    private static JoinPoint.StaticPart clickJoinPoint;
    private static Annotation clickAnnotation;
    @SingleClick
    @Override
    public void onClick(android.view.View view) {
        try {
            // This activity is both this and target; the clicked view is the only argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // No closure is built: singleClickAround calls handleSearchClick itself rather than
            // proceeding.
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = PlannedProductionActivity.class.getDeclaredMethod("onClick", android.view.View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            singleClickAround(this, view, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
    public static final void launchActivityWithLogin(final android.content.Context context, final java.lang.String phone, final java.lang.String password, JoinPoint joinPoint) {
        Intent intent = new Intent(context, PlannedProductionActivity.class);
        intent.putExtra(PHONE_KEY, phone);
        intent.putExtra(PASSWORD_KEY, password);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // Drops a repeated click on the same method and arguments within singleClick.value() milliseconds
    private static final void singleClickAround(final PlannedProductionActivity activity, final android.view.View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        org.aspectj.lang.Signature signature = proceedingJoinPoint.getSignature();

        // Example: a click on searchView gives
        // "com.briverex.store.ui.activity.PlannedProductionActivity.onClick(" plus that view's
        // toString() and ")", so a click on another view yields a different tag and is never
        // treated as a repeat.
        StringBuilder builder = new StringBuilder(signature.getDeclaringType().getName() + "." + signature.getName());
        builder.append("(");
        Object[] args = proceedingJoinPoint.getArgs();
        for (int index = 0; index < args.length; index++) {
            Object arg = args[index];
            if (index != 0) {
                builder.append(", ");
            }
            // A null argument is appended as "null".
            builder.append(arg);
        }
        java.lang.String tag = builder.append(")").toString();

        // Example with value() of 500: after a click recorded at 1000 with the same tag, a click
        // at 1300 is dropped (300 < 500) and leaves the stored time at 1000; a click at 1600 runs
        // and stores 1600.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTime(aspect) < ((long) singleClick.value())
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTag(aspect))) {
            // Timber.tag only applies to the next log call, so it must directly precede Timber.i.
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", Integer.valueOf(singleClick.value()), tag);
        } else {
            // The last time and tag live on the instance returned by aspectOf, so each click is
            // compared with whatever click that aspect recorded last, not only clicks on this
            // activity.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTime(aspect, currentTimeMillis);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTag(aspect, tag);
            handleSearchClick(activity,view, proceedingJoinPoint);
        }
    }

    private static final void handleSearchClick(final PlannedProductionActivity activity, final android.view.View view, JoinPoint joinPoint) {
        // Clicks on any other view are ignored.
        if (view == activity.searchView) {
            activity.hideKeyboard(activity.getCurrentFocus());
            // The current pager item is used directly as an index into fragments, which holds
            // because the adapter serves pages from that same list.
            int index = activity.viewPager.getCurrentItem();
            // This cast holds only because initView adds nothing but PlanProductionFragment
            // instances to the list.
            PlanProductionFragment planProductionFragment = (PlanProductionFragment) activity.fragments.get(index);
            planProductionFragment.refresh();
        }
    }

    private static void initJoinPoints() {
        // Shared factory for all three static parts, keyed to this class.
        Factory joinPointFactory = new Factory("PlannedProductionActivity.java", PlannedProductionActivity.class);

        // Each static part describes one method signature; all must be set before start or onClick
        // is first called, which the static initializer guarantees.
        startJoinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.PlannedProductionActivity", "android.content.Context", "context", "", "void"),
                54

        );

        startWithArgsJoinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.PlannedProductionActivity", "android.content.Context:java.lang.String:java.lang.String", "context:phone:password", "", "void"),
                62

        );

        clickJoinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("1", "onClick", "com.briverex.store.ui.activity.PlannedProductionActivity", "android.view.View", "view", "", "void"),
                108

        );
    }

    static {
        // Runs once, when the class is initialized.
        initJoinPoints();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_planned_production;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.tb_bar);
        tabLayout = findViewById(R.id.stl_line_top);
        viewPager=findViewById(R.id.vp_plan_pager);
        searchEdit = findViewById(R.id.et_plan);
        searchView = findViewById(R.id.tv_search);
        setOnClickListener(searchView);
        // Adding order fixes page order: the -1 instance is page 0 under titles[0], then 0 and 1
        // follow.
        fragments.add(PlanProductionFragment.newInstance(-1));
        fragments.add(PlanProductionFragment.newInstance(0));
        fragments.add(PlanProductionFragment.newInstance(1));

        PlanPagerAdapter  planPagerAdapter =new PlanPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(planPagerAdapter);
        // The tab strip takes its tab count and labels from the adapter just set, so the adapter
        // must be attached before this call.
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Page callbacks are left empty.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarColor(R.color.white);
    }

    public String getSearchText(){
        return  searchEdit.getText().toString();
    }
    @Override
    public boolean interceptSelect(RecyclerView recyclerView, int position) {
        // Tab position doubles as pager position because tabs and pages both come from the same
        // ordered lists.
        viewPager.setCurrentItem(position);
        return true;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and detaches the adapter, so the pager no longer refers to it
        // or its fragments.
        viewPager.setAdapter(null);
        viewPager.removeOnPageChangeListener(this);
    }

    /**
     * The cast to T is unchecked under erasure, so the original Throwable is thrown as is; the
     * declared return is never reached and only lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Non-static inner class, so it reads the enclosing activity's fragments and titles as they
     * currently stand.
     */
    public class PlanPagerAdapter extends FragmentPagerAdapter {

        public PlanPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
        @Override
        public Fragment getItem(int position) {
            return PlannedProductionActivity.this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return   PlannedProductionActivity.this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
