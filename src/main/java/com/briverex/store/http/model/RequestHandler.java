/*
 * Turns a raw HTTP reply into the callback's type with the shared Gson, then maps each failure to
 * an exception with a message for the user. requestSucceed rejects non-2xx codes, bodies that are
 * empty or can't be parsed, and HttpData replies that are unauthorized or unsuccessful.
 * requestFail then turns each error into the one the callback receives.
 */
package com.briverex.store.http.model;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.briverex.store.ui.activity.LoginActivity;
import com.google.gson.JsonParseException;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.TokenException;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.lang.reflect.Type;

import app.ui.common.CacheKeys;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import okhttp3.Response;

/**
 * Turns the server's reply into the callback's type. Status 200 succeeds; 401 forgets the token
 * and opens the login screen; any other status fails with the reply's msg.
 */
public final class RequestHandler implements IRequestHandler {

    private final Application application;
    private final com.google.gson.Gson gson = GsonFactory.getSingletonGson();

    public RequestHandler(Application application) {
        this.application = application;
    }

    @Override
    public Object requestSucceed(IRequestApi api, Response response, Type type) throws Exception {
        // isSuccessful covers codes 200 to 299. Any other code fails before the body is read, with
        // the code included in the message.
        if (!response.isSuccessful()) {
            throw new HttpException("服务器响应异常，请稍后再试（" + response.code() + "）");
        }
        // The body is read once into a string. A missing body becomes empty text, which Gson
        // parses to null, so it fails at the null check below.
        String text = response.body() != null ? response.body().string() : "";
        if (EasyConfig.getInstance().isLogEnabled()) {
            Log.d("EasyHttp", api.getApi() + " -> " + text);
        }
        Object result;
        try {
            result = gson.fromJson(text, type);
        } catch (JsonParseException e) {
            throw new HttpException("数据解析异常，请稍后再试", e);
        }
        if (result == null) {
            throw new HttpException("数据解析异常，请稍后再试");
        }
        // Only HttpData replies get the status checks; other types are returned as parsed. The
        // unauthorized check comes first so that it leads to the login path in requestFail.
        if (result instanceof HttpData) {
            HttpData<?> data = (HttpData<?>) result;
            if (data.isUnauthorized()) {
                throw new TokenException(data.getMsg());
            }
            if (!data.isSuccess()) {
                throw new HttpException(data.getMsg());
            }
        }
        return result;
    }

    /** Runs on the main thread, before the callback's onFail. */
    @Override
    public Exception requestFail(IRequestApi api, Exception e) {
        if (e instanceof TokenException) {
            // Removes the saved token, then opens the login screen from the Application context,
            // which needs NEW_TASK; CLEAR_TASK drops the screens behind it.
            MMKV.defaultMMKV().removeValueForKey(CacheKeys.TOKEN_KEY);
            Intent intent = new Intent(application, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            application.startActivity(intent);
            return e;
        }
        if (e instanceof HttpException) {
            return e;
        }
        // I/O errors get a network hint. Anything else is wrapped with its own message, and the
        // cause is kept.
        if (e instanceof IOException) {
            return new HttpException("网络请求失败，请检查网络连接", e);
        }
        return new HttpException("请求失败：" + e.getMessage(), e);
    }
}
