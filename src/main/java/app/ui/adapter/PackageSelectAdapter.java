/*
 * Lists package beans as single-line choices in the item_select_group layout, each showing the
 * bean's po value after a fixed package-number label. WorkGroupAdapter uses the same layout.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.hjq.base.BaseAdapter;

import com.briverex.store.R;
import com.briverex.store.http.api.PlanPeodectDetialsApi;

public final class PackageSelectAdapter extends app.common.BaseAdapter<PlanPeodectDetialsApi.PackageBean> {

    public PackageSelectAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public PackageSelectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new PackageSelectViewHolder();
    }

    public final class PackageSelectViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final TextView titleView = findViewById(R.id.tv_title);

        private PackageSelectViewHolder() {
            super(R.layout.item_select_group);
        }

        @Override
        public void bind(int position) {
            PlanPeodectDetialsApi.PackageBean bean = PackageSelectAdapter.this.getItem(position);
            // The label is joined to the value in code rather than supplied by the layout, so the
            // title view holds the whole line of text.
            titleView.setText(new StringBuilder("包号：")
                    .append(bean.getPo())
                    .toString());
        }
    }
}
