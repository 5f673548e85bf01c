/*
 * Shows plan products as item_plan_product rows. Each holder finds five text views once. bind puts
 * the item's name and id into the brand and style views, and maps the numeric status to a shipping
 * label and colour. The number and total fields are copied as given.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.BaseAdapter;

import com.briverex.store.R;
import com.briverex.store.http.api.PlanPeodectApi;


public final class PlanProductAdapter extends BaseAdapter<PlanPeodectApi.Bean> {

    public PlanProductAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public PlanProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlanProductViewHolder();
    }

    public final class PlanProductViewHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>
            .ViewHolder {

        private final TextView styleView;
        private final TextView statusView;
        private final TextView brandView;
        private final TextView styleNumView;
        private final TextView allNumView;

        private PlanProductViewHolder() {
            super(R.layout.item_plan_product);
            styleView = findViewById(R.id.tv_style);
            statusView = findViewById(R.id.tv_status);
            brandView = findViewById(R.id.tv_brand);
            styleNumView = findViewById(R.id.tv_style_num);
            allNumView = findViewById(R.id.tv_all_num);
        }

        @Override
        public void bind(int position) {
            PlanPeodectApi.Bean item = getItem(position);
            // The view named brand shows the item's name, and the style view on the next line
            // shows its id.
            brandView.setText(item.getName());
            styleView.setText(item.getId());
            // Status 1 gives the shipped label in green, 0 the unshipped label in red, and 2 the
            // partly shipped label, also green. For any other code this call sets neither text nor
            // colour, so the view keeps whatever it last displayed.
            if (item.getStatus() == 1) {
                statusView.setText("已发货");
                statusView.setTextColor(getColor(R.color.color_3BCD9E));
            } else if (item.getStatus() == 0) {
                statusView.setText("未发货");
                statusView.setTextColor(getColor(R.color.color_ff6565));
            } else if (item.getStatus() == 2) {
                statusView.setText("部分发货");
                statusView.setTextColor(getColor(R.color.color_3BCD9E));
            }
            styleNumView.setText(item.getNo());
            allNumView.setText(item.getSum());
        }
    }
}
