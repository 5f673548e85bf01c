/*
 * Lists the procedures of a work item with a three-state status icon, a title built from sort and
 * name, and a per-piece price. The status icon depends only on the item's own fields, so the
 * adapter keeps no selection state. Whatever changes isSelect must rebind the row for the icon to
 * change.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.BaseAdapter;
import com.briverex.store.R;
import com.briverex.store.http.api.WorkInfoApi;

public final class WorkFinishAdapter extends BaseAdapter<WorkInfoApi.ProcedureBean> {

    public WorkFinishAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public WorkFinishHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WorkFinishHolder();
    }

    public final class WorkFinishHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {

        private ImageView statusImage;
        private TextView titleTextView;
        private TextView priceTextView;

        {
            statusImage = findViewById(R.id.iv_status);
            titleTextView = findViewById(R.id.tv_title);
            priceTextView = findViewById(R.id.tv_price);
        }

        /**
         * The layout is passed to the base holder, and the views above are resolved right after
         * that call returns.
         */
        private WorkFinishHolder() {
            super(R.layout.item_work_finish);
        }

        @Override
        public void bind(int position) {
            // Each bind sets the icon in all three branches, so a recycled holder never shows the
            // previous procedure's state.
            WorkInfoApi.ProcedureBean item = getItem(position);
            statusImage = findViewById(R.id.iv_status);
            // getStatus() == 1 is tested first, so it wins over isSelect(). Only when neither holds
            // does the row get icon_select_un.
            if (item.getStatus() == 1) {
                statusImage.setImageResource(R.drawable.icon_selected);
            } else if (item.isSelect()) {
                statusImage.setImageResource(R.drawable.icon_select);
            } else {
                statusImage.setImageResource(R.drawable.icon_select_un);
            }
            // getSort() and getName() are concatenated with no separator.
            titleTextView.setText(item.getSort() + item.getName());
            // The per-piece unit suffix is appended directly to getUPrice().
            priceTextView.setText(item.getUPrice() + "元/件");
        }
    }
}
