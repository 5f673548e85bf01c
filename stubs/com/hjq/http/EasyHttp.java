// Stand-in for EasyHttp: post(owner) starts a POST request tied to that lifecycle owner.
package com.hjq.http;

import b.u.l;
import com.hjq.http.request.PostRequest;

public class EasyHttp {

    public static PostRequest post(l owner) {
        return new PostRequest(owner);
    }
}
