/*
 * Shows the summary rows of a notebook detail page, each with a style/colour label and three
 * counts. getItemViewType splits positions at 5, but onCreateViewHolder ignores viewType and
 * always builds the same item_notebook_detail1 holder. Both types therefore look identical, and
 * the split only separates the RecyclerView recycling pools.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.BaseAdapter;
import com.briverex.store.R;
import com.briverex.store.http.api.NoteBookDetailsApi;

/**
 * Summary rows of the notebook detail page with receive/finish/warehousing counts.
 */
public final class NoteBookUpAdapter extends BaseAdapter<NoteBookDetailsApi.UpBean> {

    /** View type for positions from 5 on. */
    private static final int TYPE_TOP = 0;
    /** View type for the first five positions. */
    private static final int TYPE_NORMAL = 1;

    public NoteBookUpAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 4 give TYPE_NORMAL (1) and positions from 5 on give TYPE_TOP (0). For
        // example, position 4 yields 1 and position 5 yields 0.
        return position >= 5 ? TYPE_TOP : TYPE_NORMAL;
    }

    @NonNull
    @Override
    public NoteBookUpHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoteBookUpHolder();
    }

    public final class NoteBookUpHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final TextView styleTextView;
        private final TextView receiveNumTextView;
        private final TextView finishNumTextView;
        private final TextView warehousingNumTextView;

        {
            styleTextView = findViewById(R.id.tv_style);
            receiveNumTextView = findViewById(R.id.tv_receive_num);
            finishNumTextView = findViewById(R.id.tv_finish_num);
            warehousingNumTextView = findViewById(R.id.tv_warehousing_num);
        }

        private NoteBookUpHolder() {
            super(R.layout.item_notebook_detail1);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(int position) {
            NoteBookDetailsApi.UpBean item = getItem(position);
            // Shown as style no, a slash, then colour.
            styleTextView.setText(item.getNo() + "/" + item.getColor());
            // Counts go through "" concatenation so setText receives text rather than a numeric
            // argument.
            receiveNumTextView.setText("" + item.getReceiveNum());
            finishNumTextView.setText("" + item.getFinishNum());
            warehousingNumTextView.setText("" + item.getStoreNum());
        }
    }
}
