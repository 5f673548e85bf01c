/*
 * Thin base over the AndroidX FragmentPagerAdapter. Its only added rule is that subclasses must
 * supply each page through getItem(position).
 */
package com.hjq.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 *    desc   : Fragment 分页适配器基类（页面由子类的 getItem(position) 给出）
 */
public abstract class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    public FragmentPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    /** 获取某个位置的页面 */
    @Override
    public abstract Fragment getItem(int position);
}
