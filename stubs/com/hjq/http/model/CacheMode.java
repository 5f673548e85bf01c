// Stand-in for EasyHttp's CacheMode enum: requests are never cached.
package com.hjq.http.model;

public enum CacheMode {
    /**
     * This stub has only DEFAULT; the library's CacheMode also has modes that read the cache.
     */
    DEFAULT
}
