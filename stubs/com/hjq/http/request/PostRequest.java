// Stand-in for EasyHttp's PostRequest: api(api) sets the API object, request(listener) sends it as a POST
// through OkHttp on a background thread and calls the listener back on the main thread.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.HttpHeaders;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PostRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final androidx.lifecycle.LifecycleOwner owner;
    private IRequestApi api;

    public PostRequest(androidx.lifecycle.LifecycleOwner owner) {
        this.owner = owner;
    }

    public PostRequest api(IRequestApi api) {
        this.api = api;
        return this;
    }

    public void request(OnHttpListener listener) {
        if (destroyed()) {
            return;
        }
        EasyConfig config = EasyConfig.getInstance();
        Handler main = new Handler(Looper.getMainLooper());
        Call call;
        try {
            call = config.getServer().getClient().newCall(request(config));
        } catch (Exception ex) {
            fail(main, config, listener, null, ex);
            return;
        }
        Type type = resultType(listener);
        onMain(main, () -> {
            if (!destroyed()) {
                listener.onStart(call);
            }
        });
        Thread thread = new Thread(() -> {
            try (Response response = execute(call, config.getRetryCount())) {
                Object result = config.getHandler().requestSucceed(api, response, type);
                main.post(() -> {
                    if (!destroyed()) {
                        listener.onSucceed(result);
                        listener.onEnd(call);
                    }
                });
            } catch (Exception ex) {
                fail(main, config, listener, call, ex);
            }
        }, "EasyHttp");
        thread.setDaemon(true);
        thread.start();
    }

    private void fail(Handler main, EasyConfig config, OnHttpListener listener, Call call, Exception ex) {
        main.post(() -> {
            Exception error = config.getHandler().requestFail(api, ex);
            if (!destroyed()) {
                listener.onFail(error);
                if (call != null) {
                    listener.onEnd(call);
                }
            }
        });
    }

    // A destroyed owner only silences the callbacks here, and the call keeps running; the
    // library's requests are cancelled when their owner is destroyed.
    private boolean destroyed() {
        return owner != null && owner.getLifecycle() != null
                && owner.getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.DESTROYED;
    }

    private static void onMain(Handler main, Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            main.post(runnable);
        }
    }

    /** Sends the call; on an IOException sends a copy again, at most retry more times. */
    private static Response execute(Call call, int retry) throws IOException {
        try {
            return call.execute();
        } catch (IOException ex) {
            if (retry <= 0) {
                throw ex;
            }
            return execute(call.clone(), retry - 1);
        }
    }

    private Request request(EasyConfig config) throws IllegalAccessException {
        // Only the host, the path and the client are taken from the server here, and getBodyType()
        // and getCacheMode() are never read, so every body is JSON; the library's PostRequest
        // sends a form body for BodyType.FORM and can use a cache.
        IRequestServer server = config.getServer();
        Map<String, Object> params = fields(api);
        HttpHeaders headers = new HttpHeaders();
        if (config.getInterceptor() != null) {
            config.getInterceptor().interceptArguments(api, params, headers);
        }
        String url = server.getHost() + server.getPath() + api.getApi();
        Request.Builder builder = new Request.Builder().url(url).post(body(params));
        for (Map.Entry<String, String> header : headers.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        if (config.isLogEnabled()) {
            Log.d("EasyHttp", "POST " + url + " " + params);
        }
        return builder.build();
    }

    /** The fields as a JSON object. */
    private static RequestBody body(Map<String, Object> params) {
        return RequestBody.create(JSON, new JSONObject(params).toString());
    }

    /** The object's own non-static fields by name; null values and empty lists or maps are left out. */
    private static Map<String, Object> fields(Object object) throws IllegalAccessException {
        Map<String, Object> map = new LinkedHashMap<>();
        // Only the class's own declared fields are read here, and their annotations are not looked
        // at; the library's PostRequest also honours HttpIgnore, HttpRename and HttpHeader on
        // fields.
        for (Field field : object.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            Object value = value(field.get(object));
            if (value != null) {
                map.put(field.getName(), value);
            }
        }
        return map;
    }

    private static Object value(Object value) throws IllegalAccessException {
        if (value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (value instanceof Collection) {
            if (((Collection) value).isEmpty()) {
                return null;
            }
            JSONArray array = new JSONArray();
            for (Object item : (Collection) value) {
                Object json = value(item);
                array.put(json == null ? JSONObject.NULL : json);
            }
            return array;
        }
        if (value instanceof Map) {
            if (((Map) value).isEmpty()) {
                return null;
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
                Object json = value(entry.getValue());
                if (json != null) {
                    map.put(String.valueOf(entry.getKey()), json);
                }
            }
            return new JSONObject(map);
        }
        return new JSONObject(fields(value));
    }

    /** The type argument the listener's class gives OnHttpListener, e.g. HttpData<List<Bean>> for new HttpCallback<HttpData<List<Bean>>>(..){}. */
    private static Type resultType(Object listener) {
        for (Class<?> type = listener.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            Type found = typeArgument(type.getGenericSuperclass());
            for (Type superInterface : type.getGenericInterfaces()) {
                if (found == null) {
                    found = typeArgument(superInterface);
                }
            }
            if (found != null) {
                return found;
            }
        }
        return Object.class;
    }

    private static Type typeArgument(Type type) {
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        ParameterizedType parameterized = (ParameterizedType) type;
        if (!OnHttpListener.class.isAssignableFrom((Class<?>) parameterized.getRawType())) {
            return null;
        }
        Type argument = parameterized.getActualTypeArguments()[0];
        return argument instanceof TypeVariable ? null : argument;
    }
}
