/*
 * Base activity that runs a fixed setup after onCreate: initLayout sets the content view when
 * getLayoutId is positive, then the subclass's initView and initData run. It also reads intent
 * extras and sends clicks from registered views to one onClick. post and postDelayed use a
 * main-thread Handler whose pending tasks are cleared in onDestroy. A callback form of
 * startActivityForResult keeps each callback in a SparseArray under a random request code until
 * its result arrives.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

/**
 *    desc   : Activity 技术基类
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** Activity 回调接口 */
    public interface OnActivityCallback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final SparseArray<OnActivityCallback> activityCallbacks = new SparseArray<>(1);
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }

    protected void initActivity() {
        initLayout();
        initView();
        initData();
    }

    protected void initLayout() {
        // A layout id of 0 or less skips setContentView, so a subclass can build its content in
        // another way.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    /** 获取布局 ID */
    protected abstract int getLayoutId();

    /** 初始化控件 */
    protected abstract void initView();

    /** 初始化数据 */
    protected abstract void initData();

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public String getStringExtra(String name) {
        return getIntent().getStringExtra(name);
    }

    public int getInt(String name) {
        // A missing extra returns 0, so the caller cannot tell it apart from a stored 0.
        return getIntent().getIntExtra(name, 0);
    }

    public <P extends Parcelable> P getParcelable(String name) {
        return getIntent().getParcelableExtra(name);
    }

    /**
     * Each view passed here sends its clicks to this activity's onClick, which does nothing unless
     * a subclass overrides it.
     */
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    /** 隐藏软键盘 */
    public void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = getSystemService(InputMethodManager.class);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** startActivityForResult 方法优化 */
    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        // 请求码必须在 2 的 16 次方以内
        int requestCode = new Random().nextInt((int) Math.pow(2, 16));
        // nextInt(65536) gives a code from 0 to 65535. The callback is stored under that code
        // before the activity starts, so onActivityResult can find it.
        activityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A code that has a stored callback is removed before the callback runs, so each callback
        // runs at most once. Codes with no callback go on to the superclass.
        OnActivityCallback callback = activityCallbacks.get(requestCode);
        if (callback != null) {
            activityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every runnable and message still queued, so nothing posted through
        // post or postDelayed runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
