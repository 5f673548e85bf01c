// Stand-in for EasyHttp's IRequestServer: getHost() host, getPath() path, getBodyType() body type; getCacheMode() and
// getClient() come from IRequestCache and IRequestClient.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestServer extends IRequestClient, IRequestCache {
    String getHost();

    String getPath();

    BodyType getBodyType();
}
