/*
 * Hosts a web page in a BrowserView inside a status layout and a pull-to-refresh container, opened
 * through start with a title and URL passed as intent extras. initView binds the views and
 * registers pull-to-refresh. initData then shows the loading state, installs the page and chrome
 * clients and loads the URL. The page client drives the progress bar, ends refreshes and switches
 * between content and error states, while the chrome client supplies progress, title and icon.
 * Reloads, from pull-to-refresh or from outside through reloadFromClient, first check
 * connectivity, and Back walks the page history before leaving the screen.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briverex.store.R;
import com.briverex.store.action.StatusAction;
import com.briverex.store.aop.CheckNet;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import app.ui.bridge.BrowserRetryListener;
import app.ui.bridge.BrowserStarter;
import com.briverex.store.app.BaseActivity;
import com.briverex.store.widget.BrowserView;
import com.briverex.store.widget.StatusLayout;

/**
 *    desc   : 网页浏览器
 */
public final class BrowserActivity extends BaseActivity
        implements StatusAction, OnRefreshListener {

    /**
     * Intent extra keys: start writes both and initData reads them back, so the two sides must use
     * the same keys.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_URL = "url";

    private StatusLayout statusLayout;
    private ProgressBar progressBar;
    private SmartRefreshLayout refreshLayout;
    private BrowserView browserView;

    /**
     * Title supplied by the caller; when it is non-empty it overrides the title the page reports.
     */
    private String pageTitle;

    /**
     * Static accessors let the nested clients and outside helpers reach private state; the view
     * fields stay null until initView has run.
     */
    public static ProgressBar getProgressBar(BrowserActivity browserActivity){
        return browserActivity.progressBar;
    }

    public static SmartRefreshLayout getRefreshLayout(BrowserActivity browserActivity){
        return browserActivity.refreshLayout;
    }

    /**
     * Sends an outside reload request through the same connectivity check that pull-to-refresh
     * uses.
     */
    public static void reloadFromClient(BrowserActivity browserActivity){
        browserActivity.reloadChecked();
    }

    public static String getPageTitle(BrowserActivity browserActivity){
        return browserActivity.pageTitle;
    }

    /**
     * Page lifecycle callbacks: a load start shows the progress bar, and a finish hides it, stops
     * any pull-to-refresh animation and replaces the loading or error view with the content.
     */
    public final class ViewClient extends BrowserView.BrowserViewClient {

        public final BrowserActivity activity = BrowserActivity.this;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            getProgressBar(BrowserActivity.this).setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            getProgressBar(BrowserActivity.this).setVisibility(View.GONE);
            getRefreshLayout(BrowserActivity.this).finishRefresh();
            showComplete();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The error view is shown through post rather than inline, and its retry listener is
            // built from this client, whose activity field exposes the owning activity.
            post(() -> showError(new BrowserRetryListener(this)));
        }
    }

    private class ChromeClient extends BrowserView.BrowserChromeClient {

        private ChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            getProgressBar(BrowserActivity.this).setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A caller-supplied title wins, so start(ctx, "Help", url) keeps "Help" even after the
            // page reports its own title; a null or empty title lets the page's title through.
            if (getPageTitle(BrowserActivity.this) != null && !getPageTitle(BrowserActivity.this).isEmpty()){
                setTitle(getPageTitle(BrowserActivity.this));
            } else {
                setTitle(title);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            // A null icon leaves the current icon unchanged.
            if (icon == null) {
                return;
            }
            setIcon(new BitmapDrawable(getResources(), icon));
        }
    }

    /**
     * Without a connected active network it shows a hint and calls finishRefresh so the
     * pull-to-refresh header stops spinning; otherwise it reloads the current page.
     */
    @CheckNet
    private void reloadChecked(){
        ConnectivityManager manager = getSystemService(ConnectivityManager.class);
        // A missing ConnectivityManager is treated the same as having no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            toast(R.string.common_network_hint);
            getRefreshLayout(this).finishRefresh();
            return;
        }
        doReload();
    }

    private void doReload(){
        browserView.reload();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadChecked();
    }

    /**
     * 跳转到网页
     */
    @CheckNet
    @LogAnnotation
    public static void start(Context context, String title, String url) {
        // Builds a join point for this call, then passes the arguments and join point, wrapped in
        // a BrowserStarter, to LogAspect's around handling together with the method's
        // LogAnnotation.
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, new Object[]{context, title, url});
        try {
            // The annotation is looked up by reflection on the first call and kept in
            // startAnnotation for later calls.
            if (startAnnotation == null) {
                startAnnotation = BrowserActivity.class.getDeclaredMethod("start", Context.class, String.class, String.class).getAnnotation(LogAnnotation.class);
            }
            LogAspect.aspectOf().aroundJoinPoint(new BrowserStarter(new Object[]{context, title, url, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        // Builds the static join point that describes start's signature; each call's makeJP uses
        // it.
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("BrowserActivity.java", BrowserActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.BrowserActivity", "android.content.Context:java.lang.String:java.lang.String", "context:title:url", "", "void"), 146);
    }

    /**
     * Does the actual launch; a null or empty URL makes it return without starting anything.
     */
    public static final void startAroundBody(Context context, String title, String url, org.aspectj.lang.JoinPoint joinPoint) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_browser;
    }

    @Override
    public void initView() {
        statusLayout = findViewById(R.id.hl_browser_hint);
        progressBar = findViewById(R.id.pb_browser_progress);
        refreshLayout = findViewById(R.id.sl_browser_refresh);
        browserView = findViewById(R.id.wv_browser_view);
        browserView.setLifecycleOwner(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // The loading state appears first and is cleared by showComplete once the page finishes.
        // The clients are installed before loadUrl so the first load's callbacks reach them, and
        // pageTitle is read before any title can arrive.
        showLoading();
        pageTitle = getStringExtra(KEY_TITLE);
        browserView.setBrowserViewClient(new ViewClient());
        browserView.setBrowserChromeClient(new ChromeClient(browserView));
        browserView.loadUrl(getStringExtra(KEY_URL));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回按钮，如果 WebView 可以返回，就执行返回操作
        // 如果不可以就销毁当前界面
        if (keyCode == KeyEvent.KEYCODE_BACK && browserView.canGoBack()) {
            browserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(View v) {
        // The title bar's left button closes the screen at once, unlike Back, which first steps
        // through the page history.
        finish();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
