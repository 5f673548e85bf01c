// Stand-in for EasyHttp's IRequestInterceptor: sees each request's API object, its body fields and its headers before sending.
package com.hjq.http.config;

import com.hjq.http.model.HttpHeaders;

import java.util.Map;

public interface IRequestInterceptor {
    void interceptArguments(IRequestApi api, Map<String, Object> params, HttpHeaders headers);
}
