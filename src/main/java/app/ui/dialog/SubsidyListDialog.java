/*
 * Shows a full-width dialog anchored at the bottom that lists other subsidies from
 * MyCurrentWageApi in a RecyclerView, with a close text that dismisses it. setList passes the rows
 * straight to a ProductionNoticeAdapter.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import base.action.AnimStyle;
import com.hjq.base.BaseDialog;

import com.briverex.store.R;
import com.briverex.store.http.api.MyCurrentWageApi;

import java.util.List;

import app.ui.adapter.ProductionNoticeAdapter;

/**
 *    desc   : 本月其他补贴列表
 */
public final class SubsidyListDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final ProductionNoticeAdapter adapter;

        public Builder(Activity activity) {
            super(activity);
            setContentView(R.layout.dialog_subsidy_list);
            setAnimStyle(AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            adapter = new ProductionNoticeAdapter(activity);
            RecyclerView listView = findViewById(R.id.rv_subsidy_list);
            listView.setAdapter(adapter);
            // The close text is the only view registered for onClick, which is why onClick
            // dismisses without checking the id.
            setOnClickListener(R.id.tv_subsidy_close);
        }

        public Builder setList(List<MyCurrentWageApi.Others> list) {
            // The adapter receives the list object itself, with rows of type
            // MyCurrentWageApi.Others.
            adapter.setData(list);
            return this;
        }

        @Override
        public void onClick(View view) {
            dismiss();
        }
    }
}
