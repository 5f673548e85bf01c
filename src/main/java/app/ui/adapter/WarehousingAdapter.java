/*
 * Lists warehousing records, one item_warehousing row per WarehousingApi.Bean. Each row shows the
 * clothing code after a 衣服编号 prefix, a style/colour/size line and the date. The holder resolves
 * its views once, and bind fills them as strings.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.BaseAdapter;
import com.briverex.store.R;
import com.briverex.store.http.api.WarehousingApi;

/**
 * Warehousing record list adapter.
 */
public final class WarehousingAdapter extends BaseAdapter<WarehousingApi.Bean> {

    public WarehousingAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public WarehousingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WarehousingHolder();
    }

    /**
     * Views are resolved in the initializer, once per holder, so bind only sets text.
     */
    public final class WarehousingHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final TextView styleTextView;
        private final TextView statusTextView;
        private final TextView infoTextView;
        private final TextView timeTextView;

        {
            styleTextView = findViewById(R.id.tv_style);
            statusTextView = findViewById(R.id.tv_status);
            infoTextView = findViewById(R.id.tv_info);
            timeTextView = findViewById(R.id.tv_time);
        }

        private WarehousingHolder() {
            super(R.layout.item_warehousing);
        }

        @Override
        public void bind(int position) {
            WarehousingApi.Bean item = getItem(position);
            // StringBuilder.append turns a null code into the text "null" after the prefix rather
            // than throwing.
            styleTextView.setText(new StringBuilder("衣服编号：").append(item.getCo()).toString());
            // Fields are joined with "/" in the order getNo, getColor, getSize. A null field shows
            // as "null".
            infoTextView.setText(item.getNo() + "/" + item.getColor() + "/" + item.getSize());
            // The date is displayed as returned, without parsing or formatting.
            timeTextView.setText(item.getDate());
        }
    }
}
