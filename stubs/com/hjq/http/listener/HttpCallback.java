// Stand-in for EasyHttp's HttpCallback<T> under its readable name: c.i.d.l.a_2 with the readable callback names.
package com.hjq.http.listener;

import c.i.d.l.a_2;
import c.i.d.l.e;
import okhttp3.Call;

public class HttpCallback<T> extends a_2<T> {

    public HttpCallback(e listener) {
        super(listener);
    }

    @Override
    public void J0(Call call) {
        onStart(call);
    }

    @Override
    public void X(T result) {
        onSucceed(result);
    }

    @Override
    public void a0(Exception e) {
        onFail(e);
    }

    @Override
    public void l(Call call) {
        onEnd(call);
    }

    public void onStart(Call call) {
        super.J0(call);
    }

    public void onSucceed(T result) {
        super.X(result);
    }

    public void onFail(Exception e) {
        super.a0(e);
    }

    public void onEnd(Call call) {
        super.l(call);
    }
}
