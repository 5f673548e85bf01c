/*
 * Base screen that finds the first TitleBar in its content view, sends title and back clicks
 * through it, and sets up a status bar with dark text. It also handles the HTTP callbacks itself.
 * A request start shows a shared wait dialog that can't be cancelled, and a request end hides it.
 * A counter keeps the dialog open while requests overlap, until the last one ends. Success toasts
 * an HttpData message and failure toasts the exception message.
 */
package com.briverex.store.app;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import com.briverex.store.http.model.HttpData;

import app.ui.dialog.WaitDialogs;
import okhttp3.Call;

/**
 *    desc   : 业务 Activity 基类
 */
public abstract class BaseActivity extends com.hjq.base.BaseActivity implements OnHttpListener<Object>, OnTitleBarListener {

    /** 标题栏 */
    private TitleBar titleBar;
    /** 加载对话框 */
    private WaitDialogs.WaitDialog dialog;
    /** 对话框数量 */
    private int dialogCount;

    @Override
    protected void initLayout() {
        super.initLayout();
        // The search starts at android.R.id.content after super.initLayout, so the layout must
        // already be set. titleBar stays null when there is no TitleBar, and the title calls then
        // do nothing.
        titleBar = obtainTitleBar(findViewById(android.R.id.content));
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
        }
        if (isStatusBarEnabled()) {
            createStatusBarConfig().init();
        }
    }

    /** 递归获取 ViewGroup 中的 TitleBar 对象 */
    private static TitleBar obtainTitleBar(ViewGroup group) {
        // Depth-first in child order: the first TitleBar found wins, even one nested inside an
        // earlier sibling.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            }
            if (view instanceof ViewGroup) {
                TitleBar titleBar = obtainTitleBar((ViewGroup) view);
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    /** 是否使用沉浸式状态栏 */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    /** 初始化沉浸式状态栏 */
    protected ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this)
                // 默认状态栏字体颜色为黑色
                .statusBarDarkFont(true);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /** 设置标题栏图标 */
    public void setIcon(Drawable drawable) {
        // Expects the title bar's child at index 1 to be a TextView; the drawable is placed to the
        // left of its text.
        if (titleBar != null) {
            ((TextView) titleBar.getChildAt(1)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /** 标题栏左边的按钮被点击了 */
    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }

    /** 标题栏右边的按钮被点击了 */
    @Override
    public void onRightClick(View view) {
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(int id) {
        ToastUtils.show(id);
    }

    public void toast(Object object) {
        ToastUtils.show(String.valueOf(object));
    }

    /** 显示加载对话框 */
    public void showDialog() {
        // A screen that is closing skips both the dialog and the count increase.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Counts nested show requests. After two onStart calls the count is 2. The first onEnd
        // drops it to 1 and leaves the dialog up; the second drops it to 0 and dismisses it.
        dialogCount++;
        if (dialog == null) {
            dialog = new WaitDialogs.WaitDialog(this).setCancelable(false);
        }
        dialog.show();
    }

    /** 隐藏加载对话框 */
    public void hideDialog() {
        // The guard keeps extra hide calls from pushing the count below zero.
        if (dialogCount > 0) {
            dialogCount--;
        }
        if (dialogCount == 0 && dialog != null) {
            dialog.dismiss();
        }
    }

    /** 请求开始 */
    @Override
    public void onStart(Call call) {
        showDialog();
    }

    /** 请求成功 */
    @Override
    public void onSucceed(Object result) {
        if (result instanceof HttpData) {
            toast(((HttpData<?>) result).getMsg());
        }
    }

    /** 请求出错 */
    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    /** 请求结束 */
    @Override
    public void onEnd(Call call) {
        hideDialog();
    }

    @Override
    public void finish() {
        // Hides the soft keyboard for the focused view before the screen closes.
        View focus = getCurrentFocus();
        hideKeyboard(focus);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so it does not outlive the destroyed screen's
        // window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
