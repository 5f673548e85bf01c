/*
 * Turns scanned code strings into item_scan_detail rows by splitting each code on dashes and
 * showing some of the resulting fields.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.hjq.base.BaseAdapter;

import com.briverex.store.R;

public final class ScanDetailAdapter extends app.common.BaseAdapter<String> {

    public ScanDetailAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public ScanDetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ScanDetailViewHolder();
    }

    public final class ScanDetailViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final TextView packageIdView = findViewById(R.id.tv_package_id);
        private final TextView nameView = findViewById(R.id.tv_name);
        private final TextView timeView = findViewById(R.id.tv_time);

        private ScanDetailViewHolder() {
            super(R.layout.item_scan_detail);
        }

        @Override
        public void bind(int position) {
            String code = ScanDetailAdapter.this.getItem(position);
            // The code needs at least six dash-separated fields, or the indexing below throws;
            // fields 0 and 1 are not shown. For example, "a-b-c-d-e-f" puts "f" in the package
            // view and "d/e/c" in the name view. Split drops trailing empty fields, so a code
            // ending in a dash yields one field fewer.
            String[] parts = code.split("-");
            packageIdView.setText(parts[5]);
            nameView.setText(parts[3] + "/" + parts[4] + "/" + parts[2]);
        }
    }
}
