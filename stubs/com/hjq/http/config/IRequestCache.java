// Stand-in for EasyHttp's IRequestCache: by default getCacheMode() is the default cache mode.
package com.hjq.http.config;

import com.hjq.http.model.CacheMode;

public interface IRequestCache {

    default CacheMode getCacheMode() {
        return CacheMode.DEFAULT;
    }
}
