/*
 * Base for screens that inflate getLayoutId() in onCreateView, call initView() at once, then call
 * initData() once per created view. initData runs in onViewCreated when lazy loading is off, and
 * on the first onResume otherwise. The loaded flag is reset on every onCreateView and keeps the
 * two paths from both running initData. As an OnHttpListener it shows the attached activity's
 * dialog from onStart to onEnd and toasts a failure's message. Posts through the main-looper
 * handler run on the UI thread and are dropped in onDestroy.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import com.briverex.store.app.BaseActivity;

import okhttp3.Call;

/**
 *    desc   : Fragment 业务基类
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment
        implements OnHttpListener<Object>, View.OnClickListener {

    private A activity;
    private View rootView;
    private boolean loaded;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unchecked cast to A; finish, onStart and onEnd skip their work while activity is null.
        activity = (A) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset so a fragment whose view is created again loads its data again for the new views.
        loaded = false;
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isLazyLoadEnabled()) {
            loaded = true;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With lazy loading on (the default), data loads on the first resume after each view
        // creation; once loaded is true, later resumes do nothing.
        if (!loaded) {
            loaded = true;
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibleChanged(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is forwarded only while resumed, so hint changes made before then never reach
        // onVisibleChanged.
        if (isResumed()) {
            onVisibleChanged(isVisibleToUser);
        }
    }

    /** 是否懒加载（第一次可见时才加载数据） */
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    /** Fragment 可见状态发生变化 */
    protected void onVisibleChanged(boolean visible) {
    }

    /** 是否在 Fragment 使用沉浸式 */
    public boolean isStatusBarEnabled() {
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public A getAttachActivity() {
        return activity;
    }

    public Context getAttachContext() {
        return getContext();
    }

    public <V extends View> V findViewById(int id) {
        // rootView is set in onCreateView, so calling this earlier throws a NullPointerException.
        return rootView.findViewById(id);
    }

    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            // An id missing from the layout makes findViewById return null, and this line then
            // throws.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
    }

    public int getInt(String name) {
        Bundle arguments = getArguments();
        // Missing arguments read as 0, the same value Bundle.getInt gives for an absent key.
        return arguments == null ? 0 : arguments.getInt(name);
    }

    public String getString(String name) {
        Bundle arguments = getArguments();
        return arguments == null ? null : arguments.getString(name);
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(int id) {
        ToastUtils.show(id);
    }

    public void finish() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void onStart(Call call) {
        if (activity != null) {
            activity.showDialog();
        }
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        if (activity != null) {
            activity.hideDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending post, so no queued runnable reaches the fragment after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
