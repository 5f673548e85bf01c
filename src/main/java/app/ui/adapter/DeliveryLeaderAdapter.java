/*
 * Lists WorkDeliveryApi.Bean records in item_delivery_leader rows. Each holder finds its four text
 * views once. bind fills them from the record at the position: a labelled getCo value, the
 * slash-joined getNo/getColor/getSize, the date and the work-group name.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briverex.store.R;
import com.briverex.store.http.api.WorkDeliveryApi;

import app.common.BaseAdapter;

/**
 * des:领导交付
 */

public final class DeliveryLeaderAdapter extends BaseAdapter<WorkDeliveryApi.Bean> {

    public DeliveryLeaderAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public DeliveryLeaderHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new DeliveryLeaderHolder();
    }

    public final class DeliveryLeaderHolder extends BaseAdapter<?>.ViewHolder {
        private final TextView styleView;
        private final TextView infoView;
        private final TextView timeView;
        private final TextView groupView;

        private DeliveryLeaderHolder() {
            super(R.layout.item_delivery_leader);
            styleView = findViewById(R.id.tv_style);
            infoView = findViewById(R.id.tv_info);
            timeView = findViewById(R.id.tv_time);
            groupView = findViewById(R.id.tv_group);

        }

        @Override
        public void bind(int position) {
            WorkDeliveryApi.Bean item = getItem(position);

            // Prefixes getCo with a fixed garment-number label. StringBuilder appends a null value
            // as the text "null".
            styleView.setText(new StringBuilder("衣服编号：")
                    .append(item.getCo())
                    .toString());

            // Each part is turned into text by concatenation, e.g. "A1", null and "M" give
            // "A1/null/M".
            infoView.setText(item.getNo()+"/"+item.getColor()+"/"+item.getSize());
            timeView.setText(item.getDate());
            groupView.setText(item.getWorkgroupName());

        }
    }
}
