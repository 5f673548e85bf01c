/*
 * Lists the package lines of a production notice in item_production_notice_detail rows. Each
 * holder finds four text views once. bind numbers the row from its position and copies the colour,
 * size and quantity fields of the bean.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.BaseAdapter;

import com.briverex.store.R;
import com.briverex.store.http.api.ProduceOrdersApi;


public final class ProduceNoticeDetailAdapter extends BaseAdapter<ProduceOrdersApi.PackageBean> {

    public ProduceNoticeDetailAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ProduceNoticeDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProduceNoticeDetailViewHolder();
    }

    public final class ProduceNoticeDetailViewHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>
            .ViewHolder {

        private final TextView packageIdView;
        private final TextView nameView;
        private final TextView numView;
        private final TextView subjectView;

        private ProduceNoticeDetailViewHolder() {
            super(R.layout.item_production_notice_detail);
            packageIdView = findViewById(R.id.tv_package_id);
            nameView = findViewById(R.id.tv_name);
            numView = findViewById(R.id.tv_num);
            subjectView = findViewById(R.id.tv_subject);
        }

        @Override
        public void bind(int position) {
            ProduceOrdersApi.PackageBean item = getItem(position);
            // The first column is a 1-based row number, not a bean field: position 0 shows "1" and
            // position 4 shows "5". The numbering therefore follows the current list order.
            packageIdView.setText(String.valueOf(position+1));
            // View names do not match the data: nameView shows the colour, numView the size and
            // subjectView the quantity.
            nameView.setText(item.getColor());
            numView.setText(item.getSize());
            subjectView.setText(item.getNum());
        }
    }
}
