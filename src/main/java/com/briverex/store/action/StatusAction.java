/*
 * Lets a screen that exposes a StatusLayout show loading, empty, error or custom states through
 * default methods that all forward to StatusActionDefaults. An implementer only has to supply
 * getStatusLayout.
 */
package com.briverex.store.action;

import android.graphics.drawable.Drawable;

import com.briverex.store.widget.StatusLayout;

/**
 *    desc   : 状态布局意图
 */
public interface StatusAction {

    /** 获取状态布局 */
    StatusLayout getStatusLayout();

    /** 显示加载中 */
    default void showLoading() {
        StatusActionDefaults.showLoading(this);
    }

    /**
     * id goes to StatusLayout.setIcon unchanged; the no-argument showLoading passes 0.
     */
    default void showLoading(int id) {
        StatusActionDefaults.showLoading(this, id);
    }

    /** 显示加载完成 */
    default void showComplete() {
        StatusActionDefaults.showComplete(this);
    }

    /** 显示空提示 */
    default void showEmpty() {
        StatusActionDefaults.showEmpty(this);
    }

    /** 显示错误提示 */
    default void showError(StatusLayout.OnRetryListener listener) {
        StatusActionDefaults.showError(this, listener);
    }

    /** 显示自定义提示 */
    default void showLayout(int drawableId, int stringId, StatusLayout.OnRetryListener listener) {
        StatusActionDefaults.showLayout(this, drawableId, stringId, listener);
    }

    /**
     * Callers that already have a Drawable and text use this overload and skip the resource lookup
     * of the id-based one.
     */
    default void showLayout(Drawable drawable, CharSequence hint, StatusLayout.OnRetryListener listener) {
        StatusActionDefaults.showLayout(this, drawable, hint, listener);
    }
}
