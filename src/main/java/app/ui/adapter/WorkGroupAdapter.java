/*
 * Lists work-group beans as single-line choices in the item_select_group layout, showing only each
 * group's workgroup name.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.hjq.base.BaseAdapter;

import com.briverex.store.R;
import com.briverex.store.http.api.WorkGroupsApi;

public final class WorkGroupAdapter extends app.common.BaseAdapter<WorkGroupsApi.Bean> {

    public WorkGroupAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public WorkGroupViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new WorkGroupViewHolder();
    }

    public final class WorkGroupViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final TextView titleView = findViewById(R.id.tv_title);

        private WorkGroupViewHolder() {
            super(R.layout.item_select_group);
        }

        @Override
        public void bind(int position) {
            // The title is replaced on every bind, so a recycled holder never shows the previous
            // group's name.
            WorkGroupsApi.Bean bean = WorkGroupAdapter.this.getItem(position);
            titleView.setText(bean.getWorkgroupName());
        }
    }
}
