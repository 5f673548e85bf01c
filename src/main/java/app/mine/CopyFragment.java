/*
 * Shows the copy_fragment layout inside a CopyPage host; newInstance needs no arguments, and
 * initData and initView do nothing.
 */
package app.mine;

import com.briverex.store.R;
import app.base.BaseFragment;
import app.ui.bridge.CopyPage;

public final class CopyFragment extends BaseFragment<CopyPage> {

    public static CopyFragment newInstance() {
        return new CopyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.copy_fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

}
