// Stand-in for EasyHttp's IRequestHandler: turns a reply into the callback's result (background thread) and an error into the exception handed to onFail (main thread).
package com.hjq.http.config;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {

    Object requestSucceed(IRequestApi api, Response response, Type type) throws Exception;

    Exception requestFail(IRequestApi api, Exception e);
}
