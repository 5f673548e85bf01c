// Stand-in for EasyHttp's BodyType enum.
package com.hjq.http.model;

public enum BodyType {
    /**
     * This stub has only JSON; the library's BodyType also has FORM.
     */
    JSON
}
