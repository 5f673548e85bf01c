// Stand-in for EasyHttp's OnHttpListener<T>: onStart, onSucceed, onSucceed(result, cached), onFail, onEnd.
package com.hjq.http.listener;

import okhttp3.Call;

public interface OnHttpListener<T> {

    /** Default: nothing. */
    default void onStart(Call call) {
    }

    default void onSucceed(T result) {
    }

    /** Default: hands the result to onSucceed(result). */
    default void onSucceed(T result, boolean cache) {
        onSucceed(result);
    }

    default void onFail(Exception e) {
    }

    /** Default: nothing. */
    default void onEnd(Call call) {
    }
}
