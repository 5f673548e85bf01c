/*
 * Shows home entries as rows inflated from item_home, each with a logo image and a name.
 * onCreateViewHolder makes a new holder per request; the holder finds its two views once in its
 * constructor, and bind fills them from the bean at the given position.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.BaseAdapter;

import com.briverex.store.R;
import com.briverex.store.http.api.HomeBean;


public final class HomeAdapter extends BaseAdapter<HomeBean> {

    public HomeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeViewHolder();
    }

    public final class HomeViewHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView logoView;
        private final TextView nameView;

        private HomeViewHolder() {
            super(R.layout.item_home);
            logoView = findViewById(R.id.iv_logo);
            nameView = findViewById(R.id.tv_name);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(int position) {
            // The bean is used without a null check, so the adapter's data must hold an item at
            // every position that gets bound.
            HomeBean item = getItem(position);
            logoView.setImageDrawable(getLogoDrawable(item.getLogo()));
            nameView.setText(item.getName());
        }
    }

}
