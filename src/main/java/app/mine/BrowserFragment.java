/*
 * Shows a web page, whose address comes from the fragment arguments, inside a pull-to-refresh
 * layout, with loading, complete and error states shown through a hint layout. newInstance passes
 * creation through LogAspect, and reload checks for an active network before reloading the
 * BrowserView. BrowserClient ends the refresh and shows the page once it finishes loading, swaps
 * in an error layout whose retry goes back through reload, and opens http and https links in a new
 * BrowserActivity instead of the view. initView must run before initData, which installs the
 * clients and starts the first load.
 */
package app.mine;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briverex.store.R;
import com.briverex.store.action.StatusAction;
import com.briverex.store.action.StatusActionDefaults;
import com.briverex.store.aop.CheckNet;
import com.briverex.store.aop.CheckNetAspect;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import app.base.BaseFragment;
import com.briverex.store.app.BaseActivity;
import common.main.app.manager.ActivityStackManager;
import com.briverex.store.ui.activity.BrowserActivity;
import com.briverex.store.widget.BrowserView;
import com.briverex.store.widget.StatusLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

public final class BrowserFragment
        extends BaseFragment<BaseActivity>
        implements StatusAction,
        OnRefreshListener {
    /**
     * Argument key for the page address; createWithUrl and initData use the same text directly.
     */
    private static final String URL_KEY = "url";
    /**
     * Static join point parts are built once in the static block; the matching annotations are
     * looked up on first use and cached.
     */
    private static JoinPoint.StaticPart newInstancePointcut;
    private static Annotation newInstanceAnnotation;
    private static JoinPoint.StaticPart reloadPointcut;
    private static Annotation reloadAnnotation;

    static {
        final Factory factory = new Factory("BrowserFragment.java", BrowserFragment.class);
        BrowserFragment.newInstancePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("9", "newInstance", "c.m.a.i.d.l", "java.lang.String", "url", "", "c.m.a.i.d.l"), 36);
        BrowserFragment.reloadPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "reload", "c.m.a.i.d.l", "", "", "", "void"), 82);
    }

    private SmartRefreshLayout refreshLayout;
    private BrowserView browserView;
    private StatusLayout hintLayout;

    /**
     * Stores the address under "url" in the arguments, where initData reads it back.
     */
    public static final BrowserFragment createWithUrl(final String url, final JoinPoint joinPoint) {
        final BrowserFragment browserFragment = new BrowserFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("url", url);
        browserFragment.setArguments(arguments);
        return browserFragment;
    }

    /**
     * Runs the actual reload; reload reaches it only through the network check in
     * checkNetworkAndReload.
     */
    private static final void reloadBrowser(final BrowserFragment browserFragment, final JoinPoint joinPoint) {
        browserFragment.browserView.reload();
    }

    /**
     * Called on pull-to-refresh and on retry from the error layout, so both go through the network
     * check.
     */
    @CheckNet
    private void reload() {
        try {
            final JoinPoint joinPoint = Factory.makeJP(BrowserFragment.reloadPointcut, this, this);
            final CheckNetAspect aspectOf = CheckNetAspect.aspectOf();
            final ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = BrowserFragment.reloadAnnotation;
            if (annotation == null) {
                annotation = BrowserFragment.class.getDeclaredMethod("reload").getAnnotation(CheckNet.class);
                BrowserFragment.reloadAnnotation = annotation;
            }
            // The check ends the pull itself when offline, so callers need not finish the refresh.
            checkNetworkAndReload(this, joinPoint, aspectOf, proceedingJoinPoint, (CheckNet) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static final void checkNetworkAndReload(final BrowserFragment browserFragment, final JoinPoint joinPoint, final CheckNetAspect checkNetAspect, final ProceedingJoinPoint proceedingJoinPoint, final CheckNet checkNet) {
        // Without an application or a ConnectivityManager the reload goes ahead unchecked. Only a
        // missing or disconnected active network shows the hint, ends the pull and skips the reload.
        final Application application = ActivityStackManager.getInstance().getApplication();
        if (application != null) {
            final ConnectivityManager connectivityManager = ContextCompat.getSystemService(application, ConnectivityManager.class);
            if (connectivityManager != null) {
                final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    com.hjq.toast.ToastUtils.show(R.string.common_network_hint);
                    browserFragment.refreshLayout.finishRefresh();
                    return;
                }
            }
        }
        // Reached when the network is connected or could not be checked.
        reloadBrowser(browserFragment, proceedingJoinPoint);
    }

    @LogAnnotation
    public static BrowserFragment newInstance(final String url) {
        try {
            final JoinPoint joinPoint = Factory.makeJP(BrowserFragment.newInstancePointcut, null, null, url);
            final LogAspect aspectOf = LogAspect.aspectOf();
            // The closure carries the address and the join point; the number passed is used as it
            // stands.
            final ProceedingJoinPoint proceedingJoinPoint = new NewInstanceClosure(new Object[]{url, joinPoint}).linkClosureAndJoinPoint(65536);
            Annotation annotation = BrowserFragment.newInstanceAnnotation;
            if (annotation == null) {
                annotation = BrowserFragment.class.getDeclaredMethod("newInstance", String.class).getAnnotation(LogAnnotation.class);
                BrowserFragment.newInstanceAnnotation = annotation;
            }
            // The fragment returned is whatever LogAspect.aroundJoinPoint gives back from the
            // closure.
            return (BrowserFragment) aspectOf.aroundJoinPoint(proceedingJoinPoint, (LogAnnotation) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void showEmpty() {
        StatusActionDefaults.showEmpty(this);
    }

    @Override
    public void onRefresh(@NonNull final com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        // Offline, checkNetworkAndReload ends this pull at once; online, onPageFinished ends it.
        this.reload();
    }

    @Override
    public void initData() {
        // Clients are set before loadUrl, so the callbacks of the first load already reach
        // BrowserClient.
        this.browserView.setBrowserViewClient(new BrowserClient());
        this.browserView.setBrowserChromeClient(new BrowserView.BrowserChromeClient(this.browserView));
        // The address saved by createWithUrl.
        this.browserView.loadUrl(this.getString("url"));
        // The loading state stays until onPageFinished shows the page or onReceivedError swaps in
        // the error layout.
        this.showLoading();
    }

    @Override
    public void initView() {
        this.hintLayout = this.findViewById(R.id.hl_browser_hint);
        this.refreshLayout = this.findViewById(R.id.sl_browser_refresh);
        this.browserView = this.findViewById(R.id.wv_browser_view);
        // Ties the view to this fragment's lifecycle.
        this.browserView.setLifecycleOwner(this);
        this.refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void showLoading() {
        StatusActionDefaults.showLoading(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.browser_fragment;
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Hint layout used by the status-state methods, and by the error layout that retries
        // through reload.
        return this.hintLayout;
    }

    @Override
    public void showLayout(final int drawableId, final int stringId, final StatusLayout.OnRetryListener onRetryListener) {
        StatusActionDefaults.showLayout(this, drawableId, stringId, onRetryListener);
    }

    @Override
    public void showError(final StatusLayout.OnRetryListener onRetryListener) {
        StatusActionDefaults.showError(this, onRetryListener);
    }

    @Override
    public void showComplete() {
        StatusActionDefaults.showComplete(this);
    }

    @Override
    public void showLoading(final int id) {
        StatusActionDefaults.showLoading(this, id);
    }

    @Override
    public void showLayout(final Drawable drawable, final CharSequence charSequence, final StatusLayout.OnRetryListener onRetryListener) {
        StatusActionDefaults.showLayout(this, drawable, charSequence, onRetryListener);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Web view client that drives the refresh layout and the status states for the page.
     */
    public class BrowserClient
            extends BrowserView.BrowserViewClient {
        private BrowserClient() {
        }

        /**
         * Public, because ReloadRetryListener forwards error-layout retries here.
         */
        public void onRetryClick(final StatusLayout layout) {
            BrowserFragment.this.reload();
        }

        private void onHintRetry(final StatusLayout layout) {
            BrowserFragment.this.reload();
        }

        private void retryAfterError() {
            // Retrying from the error layout goes through reload, so the network check applies again.
            BrowserFragment.this.showError(new ReloadRetryListener(this));
        }

        /**
         * Ends the pull and replaces the loading state with the page, for the first load and for
         * every reload alike.
         */
        @Override
        public void onPageFinished(final WebView webView, final String url) {
            BrowserFragment.this.refreshLayout.finishRefresh();
            BrowserFragment.this.showComplete();
        }

        @Override
        public void onPageStarted(final WebView webView, final String url, final Bitmap bitmap) {
        }

        @Override
        public void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
            // Posts the switch to the error layout instead of making it inside the callback.
            BrowserFragment.this.post(() -> BrowserClient.this.retryAfterError());
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
            // A URL that yields no scheme is swallowed, and the view stays where it is.
            final String scheme = Uri.parse(url).getScheme();
            if (scheme == null) {
                return true;
            }
            // The scheme is lowercased first, so "HTTP" matches too.
            switch (scheme.toLowerCase()) {
                case "https":
                case "http": {
                    // Web links open in a new BrowserActivity; the view itself never follows them.
                    BrowserActivity.start(BrowserFragment.this.getAttachContext(), "", url);
                    break;
                }
            }
            // Returning true for every URL stops the view from loading any link itself; schemes
            // other than http and https are ignored.
            return true;
        }
    }
}
