/*
 * `WebView` subclass that turns on JavaScript and DOM storage. It destroys itself when it leaves
 * the window after its owning lifecycle has been destroyed. Its client keeps http, https and file
 * links inside the view, and asks through a confirm dialog before passing any other scheme to an
 * outside app via `onUrlConfirm`.
 */
package com.briverex.store.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.LifecycleOwner;

import app.ui.callback.BrowserCallback;
import app.ui.dialog.ConfirmDialog;
import com.hjq.base.BaseDialog;

/**
 *    desc   : 基于原生 WebView 封装
 */
public final class BrowserView extends WebView {

    private LifecycleOwner lifecycleOwner;

    public BrowserView(Context context) {
        this(context, null);
    }

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        // 允许执行 JavaScript 代码
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /** 绑定页面的生命周期，页面销毁时 WebView 随之销毁 */
    public void setLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a destroyed owner triggers `destroy`, so detaching and reattaching during the
        // page's life keeps the loaded content. Without an owner the view is never destroyed here.
        if (lifecycleOwner != null && lifecycleOwner.getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.DESTROYED) {
            destroy();
        }
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(BrowserChromeClient client) {
        setWebChromeClient(client);
    }

    /** 网页加载事件 */
    public static class BrowserViewClient extends WebViewClient {

        /** http(s) 链接在本页打开，其他协议先问用户再交给外部应用 */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String scheme = Uri.parse(url).getScheme();
            // A URL with no scheme is dropped: returning true means the `WebView` does not load
            // it.
            if (scheme == null) {
                return true;
            }
            switch (scheme.toLowerCase()) {
                case "http":
                case "https":
                case "file":
                    // Returning false lets the `WebView` load http, https and file links itself.
                    return false;
                default:
                    // Every other scheme, for example tel: or an app's own scheme, is held until
                    // the user confirms in the dialog.
                    new ConfirmDialog.Builder(view.getContext())
                            .setTitle("提示")
                            .setMessage("是否打开外部应用？")
                            .setListener(new BrowserCallback(url, view.getContext()))
                            .show();
                    return true;
            }
        }

        /** 用户确认后用系统浏览器打开链接 */
        public static void onUrlConfirm(String url, Context context, BaseDialog dialog) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The context may not be an activity, and `NEW_TASK` lets `startActivity` work from
            // any context. The system chooses whichever app handles the URL.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** 网页内容事件 */
    public static class BrowserChromeClient extends WebChromeClient {

        public BrowserChromeClient(BrowserView view) {
        }
    }
}
