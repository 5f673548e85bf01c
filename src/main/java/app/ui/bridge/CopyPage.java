package app.ui.bridge;

import com.briverex.store.app.BaseActivity;

import com.briverex.store.R;

import app.mine.CopyFragment;

/**
 * Supplies the act_copy layout and hosts CopyFragment in it; initData does nothing.
 */
public final class CopyPage extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_copy;
    }

    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction().add(R.id.fl_copy_fragment, CopyFragment.newInstance()).commitNow();
    }

    @Override
    public void initData() {

    }
}
