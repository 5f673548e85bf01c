/*
 * PopupWindow with a fluent Builder that creates the window lazily, on the first getPopupWindow
 * call. Before that call, the content view and the animation are only stored. After it, the same
 * setters also pass the change to the existing window. The window that gets created wraps its
 * content and is focusable and outside-touchable.
 */
package com.hjq.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 *    desc   : PopupWindow 技术基类（Builder 构建）
 */
public class BasePopupWindow extends PopupWindow {

    /** 显示监听 */
    public interface OnShowListener {
        void onShow(BasePopupWindow popupWindow);
    }

    /** 销毁监听 */
    public interface OnDismissListener {
        void onDismiss(BasePopupWindow popupWindow);
    }

    public BasePopupWindow(Context context) {
        super(context);
    }

    /**
     * The warning is suppressed for the (B) this casts that let subclass builders chain their own
     * setters.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        private final Context context;
        private View contentView;
        private BasePopupWindow popupWindow;
        /**
         * -1 means no animation style, so getPopupWindow leaves the default animation in place.
         */
        private int animStyle = -1;
        private int gravity;

        public Builder(Context context) {
            this.context = context;
        }

        /** 设置布局 */
        public B setContentView(int id) {
            // A temporary FrameLayout serves as the parent so the root's layout attributes produce
            // layout params, and the view is not attached to it.
            return setContentView(LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
        }

        /** 设置布局 */
        public B setContentView(View view) {
            contentView = view;
            // Once the window exists, the new view also replaces its content right away.
            if (popupWindow != null) {
                popupWindow.setContentView(view);
            }
            return (B) this;
        }

        /** 设置重心位置 */
        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        /** 设置动画 */
        public B setAnimStyle(int id) {
            animStyle = id;
            if (popupWindow != null) {
                popupWindow.setAnimationStyle(id);
            }
            return (B) this;
        }

        /** 获取 PopupWindow，第一次获取时创建 */
        public BasePopupWindow getPopupWindow() {
            // The window is created only once. Later calls return the same instance, and the
            // stored settings are applied only at creation.
            if (popupWindow == null) {
                popupWindow = new BasePopupWindow(context);
                popupWindow.setContentView(contentView);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                if (animStyle != -1) {
                    popupWindow.setAnimationStyle(animStyle);
                }
            }
            return popupWindow;
        }

        /** 销毁 */
        public void dismiss() {
            // Nothing happens before the window exists. The reference is kept, so the next
            // getPopupWindow call returns the same window.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }

        public Context getContext() {
            return context;
        }

        public Resources getResources() {
            return context.getResources();
        }

        public String getString(int id) {
            return context.getString(id);
        }
    }
}
