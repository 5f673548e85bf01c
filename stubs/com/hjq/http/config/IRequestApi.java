// Stand-in for EasyHttp's IRequestApi: getApi() is the path after the server's prefix.
package com.hjq.http.config;

public interface IRequestApi {
    String getApi();
}
