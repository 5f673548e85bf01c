/*
 * Hosts three ProductionNoticeFragment pages in a ViewPager under sliding tabs, with a search box
 * whose button refreshes the page now showing. The fragments list feeds the pager adapter and
 * handleSearchClick alike, so page index, tab index and fragment index all mean the same page.
 * Opening goes through start, which builds a join point and hands the call to LogAspect instead of
 * starting anything itself, while launch is what builds and fires the Intent. Search taps enter
 * onClick, which first drops rapid repeats using timing state kept on SingleClickAspect and only
 * then reaches handleSearchClick.
 */
package com.briverex.store.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.FragmentPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;
import com.briverex.store.R;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import app.aop.SingleClick;
import com.briverex.store.aop.SingleClickAspect;
import com.briverex.store.app.BaseActivity;
import app.base.BaseFragment;
import app.ui.adapter.TabAdapter;
import app.ui.bridge.ProductionNoticeStarter;
import app.mine.ProductionNoticeFragment;

import org.aspectj.lang.ProceedingJoinPoint;

import timber.log.Timber;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

/**
 * 生产通知单
 */
public final class ProductionNoticeActivity extends BaseActivity
        implements com.hjq.base.BaseAdapter.OnItemClickListener,
        TabAdapter.TabSelectListener, androidx.viewpager.widget.ViewPager.OnPageChangeListener {

    private static final String PHONE_KEY = "phone";
    private static final String PASSWORD_KEY = "password";

    /**
     * No extras are attached, so the screen always opens on freshly built fragments. A Context
     * that is not an Activity has no task to join, and startActivity from it fails unless
     * FLAG_ACTIVITY_NEW_TASK is set.
     */
    public static final void launch(
            Context context,
            org.aspectj.lang.JoinPoint joinPoint
    ) {
        Intent intent = new Intent(context, ProductionNoticeActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static org.aspectj.lang.JoinPoint.StaticPart START_JOIN_POINT;
    private static Annotation START_ANNOTATION;

    @LogAnnotation
    public static void start(Context context) {
        try {
            // The this and target slots are null because start is static; context is the only
            // argument.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(START_JOIN_POINT, null, null, context);
            LogAspect aspect = LogAspect.aspectOf();
            // The closure values follow launch's parameter list in order: context, then joinPoint.
            Object[] closureArgs = new Object[]{context, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ProductionNoticeStarter(closureArgs).linkClosureAndJoinPoint(65536);
            Annotation annotation = START_ANNOTATION;
            if (annotation == null) {
                // The lookup needs start(Context) to exist with exactly this signature. After a
                // rename or parameter change it throws NoSuchMethodException, which rethrow passes
                // to the caller.
                annotation = ProductionNoticeActivity.class.getDeclaredMethod("start", Context.class).getAnnotation(LogAnnotation.class);
                START_ANNOTATION = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (LogAnnotation) annotation);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    static {
        // Runs once at class load, before any start or onClick call can read the join point
        // fields.
        initJoinPoints();
    }

    /**
     * Neither this field nor ON_CLICK_ANNOTATION has an initializer. Because they are declared
     * after the static block, adding "= null" here would reset them after initJoinPoints has set
     * them, and onClick would then build its join point from null.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart ON_CLICK_JOIN_POINT;
    private static Annotation ON_CLICK_ANNOTATION;

    /**
     * Only the search view reacts. The pager's current index picks the fragment to refresh. The
     * cast holds because initView puts only ProductionNoticeFragment into fragments.
     */
    private static final void handleSearchClick(ProductionNoticeActivity productionNoticeActivity, View view, org.aspectj.lang.JoinPoint joinPoint) {
        if (view == productionNoticeActivity.searchView) {
            productionNoticeActivity.hideKeyboard(productionNoticeActivity.getCurrentFocus());
            ProductionNoticeFragment fragment = (ProductionNoticeFragment) productionNoticeActivity.fragments.get(productionNoticeActivity.viewPager.getCurrentItem());
            fragment.refresh();
        }
    }

    /**
     * Builds a tag of the form class.method(args). For a tap on searchView it is
     * ...ProductionNoticeActivity.onClick(<searchView.toString()>). A tap then goes through only
     * if it differs in time or tag from the last tap that was let through.
     */
    private static final void checkSingleClick(ProductionNoticeActivity productionNoticeActivity, View view, org.aspectj.lang.JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint signatureJoinPoint, SingleClick singleClick) {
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
        // Both conditions must hold to drop a tap. With value() at 500, if the last accepted tap
        // with this tag came at 10,000 ms, a tap at 10,300 is dropped (300 < 500) and one at
        // 10,600 goes through. A different view yields a different tag and is never blocked.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTime(singleClickAspect) < singleClick.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), tag);
            return;
        }
        // Only accepted taps update the stored time and tag, so the window counts from the last
        // tap let through, not from the last one dropped. This state lives on the aspect instance,
        // not on the activity.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTime(singleClickAspect, currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTag(singleClickAspect, tag);
        handleSearchClick(productionNoticeActivity, view, signatureJoinPoint);
    }

    /**
     * Records the signatures of start and onClick. The parameter type strings must match the real
     * methods, because makeJP pairs each argument with them.
     */
    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ProductionNoticeActivity.java", ProductionNoticeActivity.class);
        START_JOIN_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.ProductionNoticeActivity", "android.content.Context", "context", "", "void"), 54);
        ON_CLICK_JOIN_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.briverex.store.ui.activity.ProductionNoticeActivity", "android.view.View", "view", "", "void"), 102);
    }

    /**
     * A non-static inner class, so it reads this activity's fragments and titles directly. Its
     * page count follows the fragments list, which holds three entries after initView.
     */
    public class ProductionPageAdapter extends FragmentPagerAdapter {

        public ProductionPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragments(ProductionNoticeActivity.this).get(position);
        }

        @Override
        public int getCount() {
            return getFragments(ProductionNoticeActivity.this).size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles has three entries. If fragments grows past three, this indexing throws
            // ArrayIndexOutOfBoundsException for the extra pages.
            return titles[position];
        }

    }

    private TitleBar titleBar;

    private SlidingTabLayout tabLayout;
    private RecyclerView tabRecycler;
    private androidx.viewpager.widget.ViewPager viewPager;

    private EditText searchEdit;
    private TextView searchView;

    /**
     * Filled in initView. getFragments, the adapter and handleSearchClick all read pages from this
     * one list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TabAdapter presenter;
    private FragmentPagerAdapter<BaseFragment<?>> adapter;

    /**
     * Static accessor that the inner adapter calls to reach this list.
     */
    public static ArrayList<Fragment> getFragments(ProductionNoticeActivity productionNoticeActivity) {
        return productionNoticeActivity.fragments;
    }

    /**
     * The order matches the fragments added in initView: titles[i] labels fragments.get(i).
     */
    public String[] titles = {"全部剪裁单", "待裁剪", "已裁剪"};

    @Override
    public int getLayoutId() {
        return R.layout.act_planned_production;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.tb_bar);

        tabLayout = findViewById(R.id.stl_line_top);
        tabRecycler = findViewById(R.id.rv_plan_tab);
        viewPager = findViewById(R.id.vp_plan_pager);

        searchEdit = findViewById(R.id.et_plan);
        searchView = findViewById(R.id.tv_search);
        setOnClickListener(searchView);
        // Adds the pages in order: index 0 gets -1, index 1 gets 0, index 2 gets 1. They are
        // labelled by titles[0], titles[1] and titles[2].
        fragments.add(ProductionNoticeFragment.newInstance(-1));
        fragments.add(ProductionNoticeFragment.newInstance(0));
        fragments.add(ProductionNoticeFragment.newInstance(1));
        ProductionNoticeActivity.ProductionPageAdapter adapter = new ProductionNoticeActivity.ProductionPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The pager must already have its adapter here, because setViewPager builds one tab per
        // page from the adapter's getPageTitle.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void initData() {
        searchEdit.setHint("请输入裁剪单编号/款号");
        titleBar.setTitle(getString(R.string.production_notice));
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
                annotation = ProductionNoticeActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ON_CLICK_ANNOTATION = annotation;
            }
            checkSingleClick(this, view, joinPoint, aspect, signatureJoinPoint, (SingleClick) annotation);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public boolean interceptSelect(RecyclerView recyclerView, int position) {
        // The tab position is used directly as the page index, so tab order must follow fragments
        // order.
        viewPager.setCurrentItem(position);
        return true;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
    }

    @Override
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarColor(R.color.white);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Returns early while presenter is null; otherwise the selected tab is moved to match the
        // page swiped to.
        if (presenter == null) {
            return;
        }
        presenter.setSelectedPosition(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 获取搜索控件的值
     */
    public String getSearchText() {
        // Gives the box's current text untrimmed, an empty string when nothing is typed. It reads
        // searchEdit, so it needs initView to have run.
        return searchEdit.getText().toString();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the pager adapter and removes this activity as a page listener once the screen is
        // destroyed.
        viewPager.setAdapter(null);
        viewPager.removeOnPageChangeListener(this);
    }
}
