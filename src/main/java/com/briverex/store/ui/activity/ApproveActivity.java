/*
 * Shows leave approvals as three swipeable pages: pending, agreed and refused. Each page is an
 * ApproveFragment created with its index as the filter type. The search button hides the keyboard
 * and reloads only the visible page, which reads the applicant name through getSearchView.
 * Launching goes through start, which wraps the real launch in LogAspect so that it gets logged.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briverex.store.R;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import com.briverex.store.app.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import app.mine.ApproveFragment;
import app.ui.bridge.ApproveStarter;
import com.hjq.base.FragmentPagerAdapter;

/**
 *    desc   : 请假审批界面（待审批、已同意、已拒绝三页，按申请人搜索）
 */
public final class ApproveActivity extends BaseActivity {

    /**
     * Static join point and lazily fetched annotation, shared by every start call.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        // Describes start as a static method with one Context parameter named context, so
        // LogAspect can print its name and argument.
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ApproveActivity.java", ApproveActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.ApproveActivity", "android.content.Context", "context", "", "void"), 40);
    }

    @LogAnnotation
    public static void start(Context context) {
        // No this or target, because start is static; the context is the only argument.
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, context);
        try {
            // The annotation is looked up once by reflection and cached. Renaming start or
            // changing its parameters makes getDeclaredMethod throw, and that exception ends up
            // wrapped below.
            if (startAnnotation == null) {
                startAnnotation = ApproveActivity.class.getDeclaredMethod("start", Context.class).getAnnotation(LogAnnotation.class);
            }
            LogAspect.aspectOf().aroundJoinPoint(new ApproveStarter(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    public static final void startAroundBody(Context context, org.aspectj.lang.JoinPoint joinPoint) {
        Intent intent = new Intent(context, ApproveActivity.class);
        // Starting a screen from a context that is not an Activity, such as the Application,
        // requires NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 页面类型即请求的审核筛选：0 待审批，1 已同意，2 已拒绝 */
    private static final int[] TITLES = {R.string.approve_tab_pending, R.string.approve_tab_agreed, R.string.approve_tab_refused};

    private EditText searchView;
    private View searchButton;
    private ViewPager viewPager;
    private final List<ApproveFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_approve;
    }

    @Override
    protected void initView() {
        searchView = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.tv_search);
        viewPager = findViewById(R.id.vp_approve_pager);
        // The page index is also the filter type, so the order of TITLES must match types 0, 1 and
        // 2.
        for (int type = 0; type < TITLES.length; type++) {
            fragments.add(ApproveFragment.newInstance(type));
        }
        // All three fragments are made up front and the adapter hands out those same instances, so
        // onClick can reach the current page through the list.
        viewPager.setAdapter(new FragmentPagerAdapter<ApproveFragment>(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        ((SlidingTabLayout) findViewById(R.id.stl_line_top)).setViewPager(viewPager);
        setOnClickListener(searchButton);
    }

    @Override
    protected void initData() {
        // The int overload of Activity.setTitle looks up the text and calls
        // setTitle(CharSequence), so the title bar is updated too.
        setTitle(R.string.approve_title);
    }

    /** 搜索框，页面读取其中的申请人姓名 */
    public EditText getSearchView() {
        return searchView;
    }

    @Override
    public void onClick(View view) {
        if (view == searchButton) {
            // Only the visible page is reloaded; the other two keep their old results.
            hideKeyboard(getCurrentFocus());
            // 从第一页重新加载当前页面
            fragments.get(viewPager.getCurrentItem()).onRefresh(null);
        }
    }
}
