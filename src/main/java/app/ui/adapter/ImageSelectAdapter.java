/*
 * Shows image paths in a three-column grid. Each cell loads its picture through ImageLoader and
 * ticks its check box when the path appears in the list passed to the constructor.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BaseAdapter;
import app.image.loader.ImageLoader;
import com.briverex.store.R;

import java.util.List;

/**
 * Grid picker adapter; a cell is checked when its path is in {@link #items}.
 */
public final class ImageSelectAdapter extends BaseAdapter<String> {

    private final List<String> items;

    public ImageSelectAdapter(Context context, List<String> items) {
        super(context);
        // The list is kept by reference, not copied, so the caller's later additions or removals
        // show up in cells once those cells are rebound.
        this.items = items;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new GridLayoutManager(context, 3);
    }

    @NonNull
    @Override
    public ImageSelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageSelectHolder();
    }

    public final class ImageSelectHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final ImageView imageView;
        private final CheckBox checkBox;

        {
            imageView = findViewById(R.id.iv_image_select_image);
            checkBox = findViewById(R.id.iv_image_select_check);
        }

        private ImageSelectHolder() {
            super(R.layout.image_select_item);
        }

        @Override
        public void bind(int position) {
            String imagePath = getItem(position);
            ImageLoader.with(getContext()).newRequest()
                    .load(imagePath)
                    .into(imageView);
            // contains compares by equals, so a path must match the adapter item string exactly.
            // The box is set on every bind, which clears a reused cell.
            checkBox.setChecked(items.contains(imagePath));
        }
    }
}
