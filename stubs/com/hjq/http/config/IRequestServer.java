// Stand-in for EasyHttp's IRequestServer: the host, path and body type of the requests; getCacheMode() and
// getClient() come from IRequestCache and IRequestClient.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestServer extends IRequestClient, IRequestCache {
    String getHost();

    String getPath();

    BodyType getBodyType();
}
