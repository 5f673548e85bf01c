/*
 * Pages through three fixed drawable images that are added in the constructor, so the list is full
 * as soon as the adapter exists. Each holder's root view is the image itself, and bind sets the
 * drawable id stored at that position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.briverex.store.R;

import app.common.BaseAdapter;

public final class GuideAdapter extends BaseAdapter<Integer> {

    public GuideAdapter(Context context) {
        super(context);
        addItem(R.drawable.guide_1_bg);
        addItem(R.drawable.guide_2_bg);
        addItem(R.drawable.guide_3_bg);
    }

    @NonNull
    @Override
    public GuideHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new GuideHolder();
    }

    public final class GuideHolder extends BaseAdapter<?>.ViewHolder {
        private final ImageView iconView;
        private GuideHolder() {
            super(R.layout.guide_item);
            // The cast requires the root of guide_item to be an ImageView; otherwise creating the
            // holder throws ClassCastException.
            iconView = (ImageView) getItemView();
        }

        @Override
        public void bind(int position) {
            iconView.setImageResource(getItem(position));
        }
    }
}
