package app.ui.bridge;

import com.briverex.store.app.BaseActivity;

import com.briverex.store.R;

/**
 * Only supplies the act_copy layout; initView and initData do nothing.
 */
public final class CopyPage extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_copy;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
