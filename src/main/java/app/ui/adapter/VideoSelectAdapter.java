/*
 * Shows VideoSelectActivity video items in a two-column grid, each with a thumbnail, a check box,
 * a duration and a size. The list passed to the constructor is kept by reference and read in every
 * bind, and an item is drawn as checked when that list contains it. The caller changes the
 * selection by changing that list and then rebinding; the adapter itself never modifies the list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.store.R;
import com.briverex.store.ui.activity.VideoSelectActivity;
import com.briverex.store.widget.PlayerView;

import java.util.List;

import app.common.BaseAdapter;
import app.image.loader.ImageLoader;
import app.util.SizeFormatter;

public final class VideoSelectAdapter extends BaseAdapter<VideoSelectActivity.VideoItem> {
    /**
     * This list is only read through contains, which uses the item's equals, so the checked state
     * depends on how VideoItem defines equality.
     */
    private final List<VideoSelectActivity.VideoItem> items;
    public VideoSelectAdapter(Context context, List<VideoSelectActivity.VideoItem> items) {
        super(context);
        this.items=items;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Two columns are fixed here, whatever the item count.
        return new GridLayoutManager(context, 2);
    }

    @NonNull
    @Override
    public VideoSelectHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new VideoSelectHolder();
    }

    public final class VideoSelectHolder extends BaseAdapter<?>.ViewHolder {
        private final ImageView imageView;
        private final CheckBox checkBox;
        private final TextView durationView;
        private final TextView sizeView;
        private VideoSelectHolder() {
            super(R.layout.video_select_item);
            imageView = findViewById(R.id.iv_video_select_image);
            checkBox = findViewById(R.id.iv_video_select_check);
            durationView = findViewById(R.id.tv_video_select_duration);
            sizeView = findViewById(R.id.tv_video_select_size);
        }

        @Override
        public void bind(int position) {
            VideoSelectActivity.VideoItem item = getItem(position);

            // The video's file path goes to ImageLoader, which fills the image view.
            ImageLoader.with(getContext())
                    .load(item.getPath())
                    .into(imageView);
            checkBox.setChecked(items.contains(getItem(position)));
            // The duration is cast to int before it is passed to PlayerView.formatTime. The file
            // size is formatted by SizeFormatter.formatSize.
            durationView.setText(PlayerView.formatTime((int)item.getDuration()));
            sizeView.setText(SizeFormatter.formatSize(item.getSize()));

        }
    }
}
