/*
 * Shows images from a list of String sources, one PhotoView per item. The holder's root view is
 * the PhotoView itself, and bind passes the string at the position to ImageLoader, which loads it
 * into that view.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.github.chrisbanes.photoview.PhotoView;
import com.briverex.store.R;

import app.common.BaseAdapter;
import app.image.loader.ImageLoader;

public final class ImagePreviewAdapter extends BaseAdapter<String> {

    public ImagePreviewAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ImagePreviewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ImagePreviewHolder();
    }

    public final class ImagePreviewHolder extends BaseAdapter<?>.ViewHolder {
        private final PhotoView photoView;
        private ImagePreviewHolder() {
            super(R.layout.image_preview_item);
            // The cast requires the root of image_preview_item to be a PhotoView; otherwise
            // creating the holder throws.
            photoView = (PhotoView) getItemView();
        }

        @Override
        public void bind(int position) {
            ImageLoader.with(getContext())
                    .load(getItem(position))
                    .into(photoView);

        }
    }
}
