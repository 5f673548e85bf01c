/*
 * Declares a String-backed adapter whose rows use the item_filter layout, holding an icon view and
 * a title view.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briverex.store.R;

import app.common.BaseAdapter;

public final class FilterAdapter extends BaseAdapter<String> {

    public FilterAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new FilterHolder();
    }

    public final class FilterHolder extends BaseAdapter<?>.ViewHolder {
        /**
         * Both views are looked up once in the constructor, so a bind would not need to search the
         * layout again.
         */
        private final ImageView iconView;
        private final TextView titleView;

        /**
         * Both fields are final, so each view must be assigned here and nowhere else.
         */
        private FilterHolder() {
            super(R.layout.item_filter);
            iconView = findViewById(R.id.iv_icon);
            titleView = findViewById(R.id.tv_title);
        }

        @Override
        public void bind(int position) {
        }
    }
}
