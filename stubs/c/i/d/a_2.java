// Stand-in for EasyHttp's EasyConfig (obfuscated name c.i.d.a_2): E with, w log, C server, s handler, A retry, v interceptor, n into, f getInstance, c client.
package c.i.d;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;

import c.i.d.i.m;
import okhttp3.OkHttpClient;

public final class a_2 {

    private static a_2 instance;

    private final OkHttpClient client;
    private boolean logEnabled;
    private m server;
    private IRequestHandler handler;
    private IRequestInterceptor interceptor;
    private int retryCount;

    private a_2(OkHttpClient client) {
        this.client = client;
    }

    public static a_2 E(OkHttpClient client) {
        return new a_2(client);
    }

    public static a_2 f() {
        if (instance == null) {
            throw new IllegalStateException("EasyConfig has not been set up: call into() first");
        }
        return instance;
    }

    public a_2 w(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public a_2 C(m server) {
        this.server = server;
        return this;
    }

    public a_2 s(IRequestHandler handler) {
        this.handler = handler;
        return this;
    }

    public a_2 A(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public a_2 v(IRequestInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void n() {
        instance = this;
    }

    public OkHttpClient c() {
        return client;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public m getServer() {
        return server;
    }

    public IRequestHandler getHandler() {
        return handler;
    }

    public IRequestInterceptor getInterceptor() {
        return interceptor;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
