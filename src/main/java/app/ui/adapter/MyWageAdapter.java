/*
 * Lists wage work entries, one item_number_details row per MyCurrentWageApi.Works item. Each
 * holder looks up its six text views once when it is built, and bind copies the item's fields
 * straight into them without formatting, so values appear exactly as the getters return them.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.BaseAdapter;
import com.briverex.store.R;
import com.briverex.store.http.api.MyCurrentWageApi;

/**
 * Wage detail list adapter — shows item info, process, price, quantity and
 * amount for each work entry.
 */
public final class MyWageAdapter extends BaseAdapter<MyCurrentWageApi.Works> {

    public MyWageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public WageItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WageItemHolder();
    }

    /**
     * The initializer runs right after super(R.layout.item_number_details) returns, so each view
     * lookup happens once per holder, not on every bind.
     */
    public final class WageItemHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final TextView infoTextView;
        private final TextView poTextView;
        private final TextView processTextView;
        private final TextView priceTextView;
        private final TextView numTextView;
        private final TextView moneyTextView;

        {
            infoTextView = findViewById(R.id.tv_info);
            poTextView = findViewById(R.id.tv_po);
            processTextView = findViewById(R.id.tv_process);
            priceTextView = findViewById(R.id.tv_price);
            numTextView = findViewById(R.id.tv_num);
            moneyTextView = findViewById(R.id.tv_money);
        }

        private WageItemHolder() {
            super(R.layout.item_number_details);
        }

        @Override
        public void bind(int position) {
            MyCurrentWageApi.Works item = getItem(position);
            // Joined with "/" in the order getNo, getColor, getSize. A null field shows as "null".
            infoTextView.setText(item.getNo() + "/" + item.getColor() + "/" + item.getSize());
            poTextView.setText(item.getPo());
            processTextView.setText(item.getName());
            // Price, count and amount are shown without units or formatting. The amount comes from
            // getWageJijian rather than being computed here as price times count.
            priceTextView.setText(item.getUPrice());
            numTextView.setText(item.getNum());
            moneyTextView.setText(item.getWageJijian());
        }
    }
}
