/*
 * Shows ten rows of the copy_item layout whatever items the adapter holds, and binds no data into
 * them.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import com.hjq.base.BaseAdapter;

import com.briverex.store.R;

public final class CopyItemAdapter extends app.common.BaseAdapter<String> {

    public CopyItemAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public CopyItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new CopyItemViewHolder();
    }

    @Override
    public int getItemCount() {
        // The count does not depend on the data list. Ten rows appear even when no strings were
        // added, and any strings past the tenth are never shown.
        return 10;
    }

    public final class CopyItemViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private CopyItemViewHolder() {
            super(R.layout.copy_item);
        }

        @Override
        public void bind(int position) {
        }
    }
}
