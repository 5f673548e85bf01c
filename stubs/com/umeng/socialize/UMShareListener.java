// Stands in for the Umeng share SDK's UMShareListener: the outcome of ShareAction.share().
package com.umeng.socialize;

/**
 * Callbacks here take no SHARE_MEDIA platform argument, unlike the Umeng SDK's.
 */
public interface UMShareListener {

    default void onStart() {
    }

    default void onResult() {
    }

    void onError(Throwable throwable);

    default void onCancel() {
    }
}
