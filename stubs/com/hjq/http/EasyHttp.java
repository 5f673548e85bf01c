// Stand-in for EasyHttp: post(owner) starts a POST request tied to that lifecycle owner.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;
import com.hjq.http.request.PostRequest;

public class EasyHttp {

    public static PostRequest post(LifecycleOwner owner) {
        return new PostRequest(owner);
    }
}
