/*
 * Wraps a server reply: Gson fills code from the JSON key status, plus msg, data and token, and
 * isSuccess and isUnauthorized test code against 200 and 401.
 */
package com.briverex.store.http.model;

import com.google.gson.annotations.SerializedName;

public class HttpData<T> {

    @SerializedName("status")
    private int code;
    private String msg;
    private T data;
    private String token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Only token is null-safe here; getMsg and getData can return null.
     */
    public String getToken() {
        return token == null ? "" : token;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public boolean isUnauthorized() {
        return code == 401;
    }
}
