/*
 * Shows a plain list of strings, one per status_item row. The holder looks up tv_status_text once,
 * and bind sets it to the string at the position without changes.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briverex.store.R;

import app.common.BaseAdapter;

/**
 * des:状态model
 */
public final class StatusTextAdapter extends BaseAdapter<String> {
    public StatusTextAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public StatusTextHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new StatusTextHolder();
    }

    public final class StatusTextHolder extends BaseAdapter<?>.ViewHolder {
        private final TextView statusView;
        private StatusTextHolder() {
            super(R.layout.status_item);
            // The lookup runs once per holder, so a recycled row costs only the setText call in
            // bind.
            statusView = findViewById(R.id.tv_status_text);
        }

        @Override
        public void bind(int position) {
            String item = getItem(position);
            statusView.setText(item);
        }
    }
}
