/*
 * Binds package beans from the plan product detail API into item_package_detail rows. Each row
 * shows the package's po, color, size, count, work group and remark, plus a checkbox image that
 * reflects the bean's select flag. The adapter only reads isSelect, so whatever changes that flag
 * must rebind the row for the image to update.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.hjq.base.BaseAdapter;

import com.briverex.store.R;
import com.briverex.store.http.api.PlanPeodectDetialsApi;

public final class PackageDetailAdapter extends app.common.BaseAdapter<PlanPeodectDetialsApi.PackageBean> {

    public PackageDetailAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public PackageDetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new PackageDetailViewHolder();
    }

    public final class PackageDetailViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final ImageView selectView = findViewById(R.id.iv_select);
        private final TextView packageIdView = findViewById(R.id.tv_package_id);
        private final TextView colorView = findViewById(R.id.tv_color);
        private final TextView sizeView = findViewById(R.id.tv_size);
        private final TextView numberView = findViewById(R.id.tv_number);
        private final TextView groupView = findViewById(R.id.tv_group);
        private final TextView remarkView = findViewById(R.id.tv_remark);

        private PackageDetailViewHolder() {
            super(R.layout.item_package_detail);
        }

        @Override
        public void bind(int position) {
            PlanPeodectDetialsApi.PackageBean bean = PackageDetailAdapter.this.getItem(position);
            packageIdView.setText(bean.getPo());
            colorView.setText(bean.getColor());
            sizeView.setText(bean.getSize());
            // Concatenating with an empty string makes a String, so the CharSequence overload of
            // setText is used whatever type getNum returns.
            numberView.setText("" + bean.getNum());
            groupView.setText(bean.getWorkgroupName());
            // TextUtils.isEmpty is true for both null and the empty string, so either case shows a
            // dash.
            remarkView.setText(TextUtils.isEmpty(bean.getSubject()) ? "-" : bean.getSubject());
            // Both branches set an image, so a recycled row never keeps the previous package's
            // checkbox state.
            selectView.setImageResource(bean.isSelect() ? R.drawable.checkbox_checked_ic : R.drawable.compound_normal_ic);
        }
    }
}
