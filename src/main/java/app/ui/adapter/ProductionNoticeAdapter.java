/*
 * Lists MyCurrentWageApi.Others entries in item_production_notice_detail rows. Each holder caches
 * four text views, and bind writes a one-based row number plus the entry's name, wage and subject.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briverex.store.R;
import com.briverex.store.http.api.MyCurrentWageApi;

import app.common.BaseAdapter;

/**
 * des:生产通知--详情
 */

public final class ProductionNoticeAdapter extends BaseAdapter<MyCurrentWageApi.Others> {

    public ProductionNoticeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ProductionNoticeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ProductionNoticeHolder();
    }

    public final class ProductionNoticeHolder extends BaseAdapter<?>.ViewHolder {
        private final TextView packageIdView;
        private final TextView nameView;
        private final TextView numView;
        private final TextView subjectView;

        private ProductionNoticeHolder() {
            super(R.layout.item_production_notice_detail);
            packageIdView = findViewById(R.id.tv_package_id);
            nameView = findViewById(R.id.tv_name);
            numView = findViewById(R.id.tv_num);
            subjectView = findViewById(R.id.tv_subject);
        }

        @Override
        public void bind(int position) {
            MyCurrentWageApi.Others item = getItem(position);
            // The number comes from the list position, not from the entry, so position 0 shows "1"
            // and position 4 shows "5". Appending "" turns the int into a String, so setText does
            // not treat it as a string resource id.
            packageIdView.setText((position + 1) + "");
            nameView.setText(item.getName());
            numView.setText(item.getWage());
            subjectView.setText(item.getSubject());

        }
    }
}
