/*
 * Application entry point that sets up shared libraries once per process and passes memory
 * pressure on to the image cache. onCreate runs initLibraries first and only then stores the
 * application context, which getContext returns to any caller. initLibraries sets global styles
 * for title bars, pull-to-refresh headers and footers, and toasts. It then starts analytics, crash
 * reporting, activity-stack tracking and MMKV storage. After that it builds the HTTP config with
 * one retry and an interceptor that reads the saved token from MMKV on every request, so MMKV must
 * be initialized before any request goes out. On Android 7.0 and later it also registers a
 * default-network callback that shows a toast when the network drops.
 */
package com.briverex.store.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.UmengClient;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.briverex.store.R;
import com.briverex.store.http.model.RequestHandler;
import com.briverex.store.http.model.RequestServer;

import com.briverex.store.aop.LogAnnotation;
import app.ui.common.CacheKeys;
import common.main.app.config.ClassicHeader;
import app.ui.common.DotsLoadingHeader;
import app.ui.common.StackTraceFormatter;
import app.ui.common.ThemeStyleConfig;
import app.ui.common.ToastLogInterceptor;
import common.main.app.config.ToastStyle;
import app.image.loader.ImageLoader;
import common.main.app.manager.ActivityStackManager;

import okhttp3.OkHttpClient;

/**
 *    desc   : 应用入口
 */
public final class AppApplication extends Application {

    /**
     * Holds the application context once onCreate has finished; it stays null until then,
     * including while initLibraries is running.
     */
    private static Context mApplicationContext;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * initLibraries gets the Application passed in rather than reading getContext, because the
     * static context is stored only after initLibraries returns.
     */
    @LogAnnotation("启动耗时")
    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化组件
        initLibraries(this);
        // 获取全局的上下文
        mApplicationContext = getApplicationContext();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // 清理所有图片内存缓存
        ImageLoader.get(this).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        // Passes the trim level straight through, so the image loader can shrink its memory cache
        // as far as the system asks.
        super.onTrimMemory(level);
        // 根据不同级别对图片内存缓存进行清理
        ImageLoader.get(this).onTrimMemory(level);
    }

    /**
     * 获取全局上下文
     */
    public static Context getContext() {
        // Returns null if called before onCreate has stored the context, so code that runs during
        // library setup must not rely on it.
        return mApplicationContext;
    }

    /**
     * 初始化一些第三方框架
     */
    public static void initLibraries(Application application) {
        // 设置标题栏初始化器
        TitleBar.setDefaultStyle(new ThemeStyleConfig());

        // 设置全局的 Header 构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) ->
                new ClassicHeader(application).setPrimaryColor(androidx.core.content.ContextCompat.getColor(application, R.color.common_accent_color)));

        // 设置全局的 Footer 构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new DotsLoadingHeader(application));

        // 设置全局初始化器
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> layout.setEnableHeaderTranslationContent(true)
                .setEnableFooterTranslationContent(true)
                .setEnableFooterFollowWhenNoMoreData(true)
                .setEnableLoadMoreWhenContentNotFull(false)
                .setEnableOverScrollDrag(false));

        // Toast 样式
        ToastUtils.init(application, new ToastStyle());
        // 设置 Toast 拦截器
        ToastUtils.setDebugMode(CacheKeys.isDebug());
        // Every toast goes through this interceptor before it is shown; the debug mode set just
        // above is on only when CacheKeys.isDebug() is true.
        ToastUtils.setInterceptor(new ToastLogInterceptor());

        // Analytics logging follows the same flag that turns on HTTP logging and the Timber tree
        // below.
        UmengClient.init(application, CacheKeys.isLogEnabled());

        // 初始化 Bugly
        CrashReport.initCrashReport(application, CacheKeys.getBuglyAppId(), CacheKeys.isDebug());

        // activity 栈统计
        ActivityStackManager.getInstance().init(application);

        // MMKV 初始化
        MMKV.initialize(application);

        // 网络请求框架初始化
        EasyConfig.with(new OkHttpClient.Builder().build())
                .setLogEnabled(CacheKeys.isLogEnabled())
                .setServer(new RequestServer())
                .setHandler(new RequestHandler(application))
                .setRetryCount(1)
                .setInterceptor((api, params, headers) -> {
                    // 每次请求都添加认证请求头
                    headers.put("authorization", "Bearer " + MMKV.defaultMMKV().decodeString(CacheKeys.TOKEN_KEY));
                })
                .into();

        // 解析异常捕捉监听
        com.hjq.gson.factory.GsonFactory.setJsonCallback((type, method, returnType) -> CrashReport.postCatchedException(
                new IllegalArgumentException("类型解析异常：" + type + "#" + method
                        + "，后台返回的类型为：" + returnType)));

        // 本地异常捕捉
        if (CacheKeys.isLogEnabled()) {
            // No Timber tree is planted here unless logging is enabled.
            timber.log.Timber.plant(new StackTraceFormatter());
        }

        // ContextCompat.getSystemService can return null when the service is unavailable; the
        // check below then skips registration.
        ConnectivityManager manager = androidx.core.content.ContextCompat.getSystemService(application, ConnectivityManager.class);
        // registerDefaultNetworkCallback needs API 24, so older devices get no network-lost toast.
        // The callback is never unregistered and lives as long as the process.
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0 及以上动态注册网络变化回调
            manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {

                // Called when the default network is lost. It shows the network-error toast only
                // when the top activity is a LifecycleOwner in the RESUMED state.
                @Override
                public void onLost(@NonNull Network network) {
                    // 获取栈顶的 Activity 对象
                    Activity activity = ActivityStackManager.getInstance().getTopActivity();
                    // A null top activity, or one that is not a LifecycleOwner, skips the notice.
                    if (!(activity instanceof LifecycleOwner)) {
                        return;
                    }

                    // 如果当前 Activity 不在前台，则不进行处理
                    if (((LifecycleOwner) activity).getLifecycle().getCurrentState() != androidx.lifecycle.Lifecycle.State.RESUMED) {
                        return;
                    }

                    // 提示网络异常
                    ToastUtils.show(R.string.common_network_error);
                }
            });
        }
    }
}
