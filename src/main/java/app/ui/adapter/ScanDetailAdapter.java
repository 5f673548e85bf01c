package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import b.b.k0;
import com.hjq.base.BaseAdapter;

import com.briverex.store.R;

public final class ScanDetailAdapter extends app.common.BaseAdapter<String> {

    public ScanDetailAdapter(Context context) {
        super(context);
    }

    @Override
    @k0
    public ScanDetailViewHolder onCreateViewHolder(@k0 ViewGroup viewGroup, int viewType) {
        return new ScanDetailViewHolder();
    }

    public final class ScanDetailViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final TextView packageIdView = (TextView) findViewById(R.id.tv_package_id);
        private final TextView nameView = (TextView) findViewById(R.id.tv_name);
        private final TextView timeView = (TextView) findViewById(R.id.tv_time);

        private ScanDetailViewHolder() {
            super(R.layout.item_scan_detail);
        }

        @Override
        public void bind(int item) {
            String string = ScanDetailAdapter.this.getItem(item);
            // Needs at least six dash-separated parts. For example, "a-b-c-d-e-f" shows "f" and
            // "d/e/c". Because split drops trailing empty parts, "a-b-c-d-e-" yields five parts
            // and throws.
            String[] array = string.split("-");
            packageIdView.setText(array[5]);
            nameView.setText(array[3] + "/" + array[4] + "/" + array[2]);
        }
    }
}
