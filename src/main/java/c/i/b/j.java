package c.i.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 *    desc   : Fragment 分页适配器基类（页面由子类的 a(position) 给出）
 */
public abstract class j<F extends Fragment> extends FragmentPagerAdapter {

    public j(FragmentManager manager) {
        super(manager);
    }

    /** 获取某个位置的页面 */
    public abstract Fragment a(int position);

    @Override
    public final Fragment getItem(int position) {
        return a(position);
    }
}
