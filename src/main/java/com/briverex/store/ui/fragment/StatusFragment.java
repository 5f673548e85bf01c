/*
 * Sample list content for `StatusActivity`: ten numbered text rows in a `StatusTextAdapter`, with
 * a header and a footer view. Click handling for the header and footer goes to
 * `HeaderClickListener` and `TailClickListener`, each given this fragment.
 */
package com.briverex.store.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.store.R;
import com.briverex.store.ui.activity.StatusActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.mine.HeaderClickListener;
import app.mine.TailClickListener;
import app.ui.adapter.StatusTextAdapter;

/**
 *    desc   : 列表示例：头部、条目和尾部
 */
public final class StatusFragment extends BaseFragment<StatusActivity> {

    @Override
    protected int getLayoutId() {
        return R.layout.status_fragment;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_status_header).setOnClickListener(new HeaderClickListener(this));
        findViewById(R.id.tv_status_footer).setOnClickListener(new TailClickListener(this));
    }

    @Override
    protected void initData() {
        List<String> items = new ArrayList<>();
        // Numbering runs from 1 to 10 inclusive, so the first row reads 我是第1条目 and the last reads
        // 我是第10条目.
        for (int i = 1; i <= 10; i++) {
            items.add("我是第" + i + "条目");
        }
        StatusTextAdapter adapter = new StatusTextAdapter(getAttachContext());
        adapter.setData(items);
        RecyclerView recyclerView = findViewById(R.id.rv_status_list);
        recyclerView.setAdapter(adapter);
    }
}
