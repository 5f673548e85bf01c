/*
 * Lists the packages of a plan's detail, one item_plan_detail row per PackageBean. Each holder
 * caches seven text views and one ship icon. bind copies the text fields across and turns the
 * count and queue order into strings. It puts "-" in place of an empty remark and shows the ship
 * icon only for packages marked as sent.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.BaseAdapter;

import com.briverex.store.R;
import com.briverex.store.http.api.PlanPeodectDetialsApi;


public final class PlanDetailAdapter extends BaseAdapter<PlanPeodectDetialsApi.PackageBean> {

    public PlanDetailAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public PlanDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlanDetailViewHolder();
    }

    public final class PlanDetailViewHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>
            .ViewHolder {

        private final TextView packageIdView;
        private final TextView colorView;
        private final TextView sizeView;
        private final TextView numberView;
        private final TextView queueView;
        private final TextView groupView;
        private final TextView remarkView;
        /**
         * Icon whose visibility alone signals whether the package has been sent; it is never given
         * an image here.
         */
        private final ImageView shipView;

        private PlanDetailViewHolder() {
            super(R.layout.item_plan_detail);
            packageIdView = findViewById(R.id.tv_package_id);
            colorView = findViewById(R.id.tv_color);
            sizeView = findViewById(R.id.tv_size);
            numberView = findViewById(R.id.tv_number);
            queueView = findViewById(R.id.tv_queue);
            groupView = findViewById(R.id.tv_group);
            remarkView = findViewById(R.id.tv_remark);
            shipView = findViewById(R.id.iv_ship);
        }

        @Override
        public void bind(int position) {
            PlanPeodectDetialsApi.PackageBean item = getItem(position);
            packageIdView.setText(item.getPo());
            colorView.setText(item.getColor());
            sizeView.setText(item.getSize());
            numberView.setText(String.valueOf(item.getNum()));
            // The sort value is shown as the package's position in the queue, converted to text
            // for the same reason as the count above.
            queueView.setText(String.valueOf(item.getSort()));
            groupView.setText(item.getWorkgroupName());
            // TextUtils.isEmpty is true for both null and "", so the remark cell never appears
            // blank; e.g. a null subject shows "-".
            remarkView.setText(TextUtils.isEmpty(item.getSubject())?"-":item.getSubject());
            // Only isSend == 1 shows the icon. GONE rather than INVISIBLE removes it from layout,
            // so unsent rows take no space for it. Both cases set visibility, so a recycled row
            // never keeps the previous item's state.
            shipView.setVisibility(item.getIsSend()==1?View.VISIBLE:View.GONE);
        }
    }
}
