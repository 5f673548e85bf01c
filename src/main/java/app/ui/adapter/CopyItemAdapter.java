package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import c.i.b.e_2;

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
        // Fixed at 10, whatever items the adapter holds.
        return 10;
    }

    public final class CopyItemViewHolder extends e_2<e_2<?>.ViewHolder>.ViewHolder {

        private CopyItemViewHolder() {
            super(R.layout.copy_item);
        }

        @Override
        public void bind(int position) {
        }
    }
}
