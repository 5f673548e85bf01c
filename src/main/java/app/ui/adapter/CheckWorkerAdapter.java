/*
 * Shows a list of CheckWorkesApi.Bean entries as one text row each, using the item_deal_dialog
 * layout. onCreateViewHolder builds a holder that inflates the row and looks up its title view
 * once, and bind then writes the entry's name for the given position into it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briverex.store.R;
import com.briverex.store.http.api.CheckWorkesApi;

import app.common.BaseAdapter;

public final class CheckWorkerAdapter extends BaseAdapter<CheckWorkesApi.Bean> {

    public CheckWorkerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CheckWorkerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new CheckWorkerHolder();
    }

    public final class CheckWorkerHolder extends BaseAdapter<?>.ViewHolder {
        private final TextView titleView;

        private CheckWorkerHolder() {
            super(R.layout.item_deal_dialog);
            titleView = findViewById(R.id.tv_title);
        }

        @Override
        public void bind(int position) {
            // Each row shows only getName; no other field of the Bean reaches the screen.
            CheckWorkesApi.Bean item = getItem(position);

            titleView.setText(item.getName());
        }
    }
}
