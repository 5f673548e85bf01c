// Stands in for the toast library's IToastInterceptor: sees each toast text first and may swallow it.
package com.hjq.toast.config;

public interface IToastInterceptor {

    /** true stops the toast */
    boolean intercept(CharSequence text);
}
