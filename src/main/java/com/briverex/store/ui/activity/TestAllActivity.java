/*
 * Shows inspection records in three swipeable tabs and submits scanned items as passed or failed,
 * for semi or general inspection as chosen by the integer "type" extra. The static start entry
 * point runs under LogAspect, and launchIntent builds the Intent. initView binds the views, and
 * initData reads the type, sets the title and fills the pager with one TestAllFragment per tab.
 * Tapping the pass or fail panel sets the shared qualified flag and opens CustomCaptureActivity.
 * Its result is listed in a ListDialog, and on confirm requestByType posts to TestHalfApi or
 * TestAllApi, then reloads the visible tab.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.briverex.store.R;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import app.ui.bridge.TestAllInvoker;
import app.aop.SingleClick;
import com.briverex.store.app.BaseActivity;
import app.base.BaseFragment;
import com.briverex.store.http.api.TestAllApi;
import com.briverex.store.http.api.TestHalfApi;
import com.briverex.store.http.model.HttpData;
import app.ui.adapter.TabAdapter;
import app.store.core.ui.dialog.ListDialog;
import app.mine.TestAllFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * show :全部检验,半检验
 */
public final class TestAllActivity extends BaseActivity implements      ViewPager.OnPageChangeListener, BaseAdapter.OnItemClickListener, TabAdapter.TabSelectListener{

	private static final String KEY_TYPE = "type";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PASSWORD = "password";

    /**
     * Public way to open this screen: it packs context, type and a JoinPoint into a TestAllInvoker
     * and hands that to LogAspect's around advice together with this method's LogAnnotation.
     */
    @LogAnnotation
    public static void start(Context context, int type) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, context, type);
        try {
            // The annotation is looked up by reflection on the first call only and kept in the
            // static startAnnotation for later calls.
            if (startAnnotation == null) {
                startAnnotation = TestAllActivity.class.getDeclaredMethod("start", Context.class, int.class).getAnnotation(LogAnnotation.class);
            }
            LogAspect.aspectOf().aroundJoinPoint(new TestAllInvoker(new Object[]{context, type, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    /**
     * Static description of start's execution, built once in the static initializer below and
     * shared by every JoinPoint made in start.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("TestAllActivity.java", TestAllActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.TestAllActivity", "android.content.Context:int", "context:type", "", "void"), 61);
    }

    /**
     * Stores type under KEY_TYPE so initData can read it back; the joinPoint argument is not used
     * here.
     */
    public static final void launchIntent(Context context, int type, org.aspectj.lang.JoinPoint joinPoint) {
        Intent intent = new Intent(context, TestAllActivity.class);
        intent.putExtra(KEY_TYPE, type);
        // An Activity started from a non-Activity context needs a new task, hence
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initData() {
    // Type 1 selects the semi-inspection title here and TestHalfApi in requestByType; any other
    // value selects the general title and TestAllApi.
    type=getInt(KEY_TYPE);
    // type 1 is the semi inspection
    if(this.type==1)
    {
        this.titleBar.setTitle(R.string.semi_inspection);
    }else {
        this.titleBar.setTitle(R.string.general_inspection);
    }
    // One fragment per entry of tabTitles, in the same order; each gets the type plus its tab
    // number 1, 2 or 3.
    this.fragments.add(TestAllFragment.newInstance(this.type,1));
    this.fragments.add(TestAllFragment.newInstance(this.type,2));
    this.fragments.add(TestAllFragment.newInstance(this.type,3));
    PlanPagerAdapter planPagerAdapter=new PlanPagerAdapter(getSupportFragmentManager());
    this.viewPager.setAdapter(planPagerAdapter);
    // The pager already has its adapter when handed to tabLayout, which takes its tab titles from
    // the adapter's getPageTitle.
    this.tabLayout.setViewPager(this.viewPager);
}

    @Override
    public void initView() {
        // initData uses titleBar, viewPager and tabLayout, so these lookups have to run before it.
        this.titleBar=findViewById(R.id.tb_bar);
        this.tabLayout=findViewById(R.id.stl_line_top);
        this.qualifiedLayout=findViewById(R.id.ll_qualified);
        this.unqualifiedLayout=findViewById(R.id.ll_unqualified);
        this.viewPager=findViewById(R.id.vp_plan_pager);
        this.searchEdit=findViewById(R.id.et_search);
        this.searchButton =findViewById(R.id.tv_search);
        setOnClickListener(this.searchButton,this.qualifiedLayout,this.unqualifiedLayout);
}
    @Override
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarColor(R.color.white);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_test_all;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        Intent intent;
        // Search re-runs the query of the visible tab only; the cast holds because every fragment
        // in the list is a TestAllFragment.
        if (view == this.searchButton) {
            hideKeyboard(getCurrentFocus());
            ((TestAllFragment) this.fragments.get(this.viewPager.getCurrentItem())).reload();
        }else if (view == this.qualifiedLayout) {
            // qualified outlives the scanner round trip: the request methods read it when the
            // dialog is confirmed, sending check 1 for true and 2 for false. Request code 110
            // marks the pass panel and 111 the fail panel.
            this.qualified=true;
            intent=new Intent(this, CustomCaptureActivity.class);
            startActivityForResult(intent,110);
        }else if (view == this.unqualifiedLayout) {
            this.qualified=false;
            intent=new Intent(this, CustomCaptureActivity.class);
            startActivityForResult(intent,111);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies to the two scanner requests are handled; the scanned codes arrive
        // as a string list under "bean".
        if (resultCode == Activity.RESULT_OK&&(requestCode==110||requestCode==111)){
            Bundle bundle = data.getExtras();
            List<String> cos=bundle.getStringArrayList("bean");
            List<String> requestCos = new ArrayList<>();
            for (int i = 0; i < cos.size(); i++) {
                String scanned =cos.get(i);
                // Each code is split on "-" and only its sixth part (index 5) is sent, so
                // "a-b-c-d-e-f" sends "f". The dialog lists the full scanned strings instead.
                String fields[]=scanned.split("-");
                requestCos.add(fields[5]);
            }
            // An empty scan list leaves nothing to send, so no dialog appears.
            if(requestCos.size() == 0)
            {
                return;
            }
            ListDialog.Builder builder=new ListDialog.Builder(this);
            builder.setTitle(requestCode == 110?"合格品":"次品");
            builder.setList(cos);
            builder.setListener(new ListDialog.ListListener() {
                @Override
                public void onConfirm(BaseDialog dialog) {
                    // The request starts only on confirm, using the captured requestCos and the
                    // value qualified has at that moment.
                    requestByType(requestCos);
                }
            });
            builder.show();
        }
    }

    private void requestByType(List<String> requestCos){
            if(type == 1)
            {
                requestHalfInspection(requestCos);
            }else{
                requestAllInspection(requestCos);
            }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the adapter so the pager drops its hold on the fragments list once the activity
        // is destroyed.
        this.viewPager.setAdapter(null);
        this.viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public boolean interceptSelect(RecyclerView recyclerView, int position) {
        this.viewPager.setCurrentItem(position);
        return true;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {}


    /**
     * Exposes the search field to other code.
     */
    public EditText getSearchEdit() {
        return searchEdit;
    }

    /**
     * Serves the shared fragments list by index; titles come from tabTitles, so that array needs
     * at least as many entries as there are fragments.
     */
    public class PlanPagerAdapter extends FragmentPagerAdapter {

        public PlanPagerAdapter(FragmentManager fm) {
            super(fm);
        }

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
            return tabTitles[position];
        }
    }

    private int type;
    private TitleBar titleBar;
    private EditText searchEdit;
    private TextView searchButton;
    private SlidingTabLayout tabLayout;
    private LinearLayout qualifiedLayout;
    private LinearLayout unqualifiedLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Order matches the fragments added in initData: qualified, defective unprocessed, defective
     * processed.
     */
    public String[] tabTitles = {"合格", "次品未处理","次品已处理"};
    private FragmentPagerAdapter<BaseFragment<?>> itemAdapter;
    private boolean qualified;

    //request method
    private void requestAllInspection(List<String> requestCos){
        // Posts the codes with check 1 or 2; success toasts and reloads only the visible tab,
        // failure runs the default handling and then toasts the exception message.
        EasyHttp.post(this).api(new TestAllApi()
                .withCheck(qualified?1:2)
                .withCos(requestCos))
                .request(new HttpCallback<HttpData<List<TestAllApi.Bean>>>(this){

                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onSucceed(HttpData<List<TestAllApi.Bean>> result) {
                        toast("操作成功");
                        ((TestAllFragment) fragments.get(viewPager.getCurrentItem())).reload();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        toast(e.getMessage());
                    }

                    @Override
                    public void onEnd(Call call) {
                    }
                });
    }


    private void requestHalfInspection(List<String> requestCos){
        // Same flow as requestAllInspection but against TestHalfApi, with the response still typed
        // as TestAllApi.Bean.
        EasyHttp.post(this).api(new TestHalfApi()
                .withCheck(qualified?1:2)
                .withCos(requestCos))
                .request(new HttpCallback<HttpData<List<TestAllApi.Bean>>>(this){

                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onSucceed(HttpData<List<TestAllApi.Bean>> result) {
                        toast("操作成功");
                        ((TestAllFragment) fragments.get(viewPager.getCurrentItem())).reload();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        toast(e.getMessage());
                    }

                    @Override
                    public void onEnd(Call call) {
                    }
                });
    }

}
