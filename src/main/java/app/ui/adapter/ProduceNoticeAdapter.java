/*
 * Shows production notices as item_production_notice rows. Each holder finds its five text views
 * once. bind fills them with the notice id, a cutting status, the name, the number and the date.
 * The status branch always sets both the label and its colour.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.BaseAdapter;

import com.briverex.store.R;
import com.briverex.store.http.api.ProduceOrdersApi;


public final class ProduceNoticeAdapter extends BaseAdapter<ProduceOrdersApi.Bean> {

    public ProduceNoticeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ProduceNoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProduceNoticeViewHolder();
    }

    public final class ProduceNoticeViewHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>
            .ViewHolder {

        private final TextView idView;
        private final TextView statusView;
        private final TextView brandView;
        private final TextView styleNumberView;
        private final TextView timeView;

        private ProduceNoticeViewHolder() {
            super(R.layout.item_production_notice);
            // The id text goes into the layout view tv_style; the field name follows the data, not
            // the layout id.
            idView = findViewById(R.id.tv_style);
            statusView = findViewById(R.id.tv_status);
            brandView = findViewById(R.id.tv_brand);
            styleNumberView = findViewById(R.id.tv_style_number);
            timeView = findViewById(R.id.tv_time);
        }

        @Override
        public void bind(int position) {
            ProduceOrdersApi.Bean item = getItem(position);
            idView.setText(item.getId());
            // Only status 1 counts as cut and shows green. Every other value, including 0 or
            // unknown codes, falls into the pending label in red. Since both branches set text and
            // colour, recycled rows never keep stale status styling.
            if (item.getStatus() == 1) {
                statusView.setText("已裁剪");
                statusView.setTextColor(getColor(R.color.color_3BCD9E));
            } else {
                statusView.setText("待裁剪");
                statusView.setTextColor(getColor(R.color.color_ff6565));
            }
            brandView.setText(item.getName());
            styleNumberView.setText(item.getNo());
            // The date is shown exactly as the bean returns it; no formatting happens here.
            timeView.setText(item.getDate());
        }
    }
}
