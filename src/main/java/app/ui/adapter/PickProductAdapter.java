/*
 * Shows picking records as rows from item_picking_production. Each holder looks up its five text
 * views once. bind then formats one bean into them: a labelled package number, a received status
 * with a matching colour, a combined number/colour/size line, the quantity and the produce id.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.BaseAdapter;

import com.briverex.store.R;
import com.briverex.store.http.api.PickProductApi;


public final class PickProductAdapter extends BaseAdapter<PickProductApi.Bean> {

    public PickProductAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public PickProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PickProductViewHolder();
    }

    public final class PickProductViewHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>
            .ViewHolder {

        private final TextView styleView;
        private final TextView statusView;
        private final TextView infoView;
        private final TextView numberView;
        private final TextView styleNumberView;

        private PickProductViewHolder() {
            super(R.layout.item_picking_production);
            styleView = findViewById(R.id.tv_style);
            statusView = findViewById(R.id.tv_status);
            infoView = findViewById(R.id.tv_info);
            numberView = findViewById(R.id.tv_number);
            styleNumberView = findViewById(R.id.tv_style_number);
        }

        @Override
        public void bind(int position) {
            PickProductApi.Bean item = getItem(position);
            styleView.setText("包号：" + item.getPo());
            // Only isReceive == 1 counts as received; 0 or any other code shows the not-received
            // text. The colour on the next line uses the same test, so text and colour always
            // agree.
            statusView.setText(item.getIsReceive() == 1 ? "已领取" : "未领取");
            statusView.setTextColor(item.getIsReceive() == 1 ? getColor(R.color.color_3BCD9E) : getColor(R.color.color_ff6565));
            // Joins three fields with slashes: no "A12", colour "Red" and size "L" give
            // "A12/Red/L". A null field is concatenated as the text "null".
            infoView.setText(item.getNo()+"/"+item.getColor()+"/"+item.getSize());
            // Converted to a String so it shows as text; an int passed straight to setText would
            // be read as a string resource id.
            numberView.setText(String.valueOf(item.getNum()));
            styleNumberView.setText(item.getProduceId());
        }
    }
}
