/*
 * Binds each PackageBean of the inherited list to one row of item_pieces_detail.
 * onCreateViewHolder makes a holder that looks up its four views once, and bind fills them from
 * getItem(position) on every bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briverex.store.R;
import com.briverex.store.http.api.PlanPeodectDetialsApi;

import app.common.BaseAdapter;

/**
 * Lists the pieces of a plan product with their colour, size and selection mark. bind only reads
 * isSelected(); the holder itself never changes selection.
 */
public final class PiecesDetailAdapter extends BaseAdapter<PlanPeodectDetialsApi.PackageBean> {

    public PiecesDetailAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public PiecesDetailAdapter.PiecesDetailHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return new PiecesDetailAdapter.PiecesDetailHolder();
    }

    /**
     * An inner, non-static class, so bind reaches the adapter's getItem directly.
     */
    public final class PiecesDetailHolder extends BaseAdapter<?>.ViewHolder {
        private final ImageView selectIcon;
        private final TextView packageIdView;
        private final TextView colorView;
        private final TextView sizeView;

        private PiecesDetailHolder() {
            super(R.layout.item_pieces_detail);
            // The views are looked up once per holder and reused each time it is rebound to
            // another position.
            selectIcon = findViewById(R.id.iv_select);
            packageIdView = findViewById(R.id.tv_package_id);
            colorView = findViewById(R.id.tv_color);
            sizeView = findViewById(R.id.tv_size);
        }

        @Override
        public void bind(int position) {
            // The package id is the five parts joined with no separator, so the bean values must
            // already have the widths the reader expects.
            PlanPeodectDetialsApi.PackageBean item = getItem(position);

            // the package id is put together from its parts
            packageIdView.setText(item.getProduceId() + item.getNo() + item.getColorCode() + item.getSize() + item.getSerial());
            // The colour column shows getColor, while the package id above uses getColorCode.
            colorView.setText(item.getColor());
            sizeView.setText(item.getSize());
            // Checked and unchecked drawables stand for isSelected(), so a selection change shows
            // only after the row is rebound.
            selectIcon.setImageResource(item.isSelect() ? R.drawable.checkbox_checked_ic : R.drawable.compound_normal_ic);
        }
    }
}
