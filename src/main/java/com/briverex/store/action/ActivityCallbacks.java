package com.briverex.store.action;

import android.graphics.drawable.Drawable;

import com.briverex.store.widget.StatusLayout;

/**
 *    desc   : 状态布局意图
 */
public interface ActivityCallbacks {

    /** 获取状态布局 */
    StatusLayout getStatusLayout();

    /** 显示加载中 */
    default void showLoading() {
        ActivityDelegates.showLoading(this);
    }

    default void showLoading(int id) {
        ActivityDelegates.showLoading(this, id);
    }

    /** 显示加载完成 */
    default void showComplete() {
        ActivityDelegates.showComplete(this);
    }

    /** 显示空提示 */
    default void showEmpty() {
        ActivityDelegates.showEmpty(this);
    }

    /** 显示错误提示 */
    default void showError(StatusLayout.OnRetryListener listener) {
        ActivityDelegates.showError(this, listener);
    }

    /** 显示自定义提示 */
    default void showLayout(int drawableId, int stringId, StatusLayout.OnRetryListener listener) {
        ActivityDelegates.showLayout(this, drawableId, stringId, listener);
    }

    default void showLayout(Drawable drawable, CharSequence hint, StatusLayout.OnRetryListener listener) {
        ActivityDelegates.showLayout(this, drawable, hint, listener);
    }
}
