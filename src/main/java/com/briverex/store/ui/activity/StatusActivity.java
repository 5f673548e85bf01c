/*
 * Demo of the status layout. A button opens `OptionDialog`, and its four entries come back through
 * `StatusListener` to `onOptionSelected`. They switch the `StatusLayout` between loading, error,
 * empty and custom states. `StatusAction`'s show methods act on the layout returned by
 * `getStatusLayout`, and a `StatusFragment` is added as sample content.
 */
package com.briverex.store.ui.activity;

import android.view.View;

import com.hjq.base.BaseDialog;

import com.briverex.store.R;
import com.briverex.store.action.StatusAction;
import com.briverex.store.app.BaseActivity;
import com.briverex.store.ui.fragment.StatusFragment;
import com.briverex.store.widget.StatusLayout;

import app.ui.bridge.StatusListener;
import app.ui.bridge.StatusRetryListener;
import app.ui.dialog.OptionDialog;

/**
 *    desc   : 状态布局示例
 */
public final class StatusActivity extends BaseActivity implements StatusAction {

    private StatusLayout statusLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.status_activity;
    }

    @Override
    protected void initView() {
        statusLayout = findViewById(R.id.hl_status_hint);
        setOnClickListener(findViewById(R.id.btn_status_option));
        // `commitNow` adds the fragment synchronously, so it is in place when `initView` returns
        // rather than on a later frame.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_status_fragment, new StatusFragment())
                .commitNow();
    }

    @Override
    protected void initData() {
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_status_option) {
            new OptionDialog.Builder(this)
                    .setList("加载中", "请求错误", "空数据提示", "自定义提示")
                    .setListener(new StatusListener(this))
                    .show();
        }
    }

    /** 选项对话框选中：切换到对应状态 */
    public void onOptionSelected(BaseDialog dialog, int position, Object item) {
        // Positions follow the order of the `setList` labels, so reordering one means reordering
        // the other.
        switch (position) {
            case 0:
                showLoading();
                // Loading is shown for 2500 ms and then cleared by `showComplete`, which imitates
                // a request finishing.
                postDelayed(this::showComplete, 2500);
                break;
            case 1:
                // `StatusRetryListener` is given this activity so it can handle the retry tap on
                // the error layout.
                showError(new StatusRetryListener(this));
                break;
            case 2:
                showEmpty();
                break;
            case 3:
                showLayout(getDrawable(R.drawable.image_error_ic), "暂无更多内容", null);
                break;
            default:
                break;
        }
    }
}
