/*
 * Lists notebook entries, one item_notebook row per NoteBookListApi.Bean. Each row shows the style
 * number after a 款号 prefix and the received, finished and stored counts. The holder finds its four
 * views once at construction, and bind only writes text.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.BaseAdapter;
import com.briverex.store.R;
import com.briverex.store.http.api.NoteBookListApi;

/**
 * Adapter for the notebook entries (款号 + 接收数/完成数/入库数).
 */
public final class NoteBookListAdapter extends BaseAdapter<NoteBookListApi.Bean> {

    public NoteBookListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public NoteBookListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoteBookListHolder();
    }

    /**
     * getItem and the layout id are handled by the hjq ViewHolder base. Views are resolved once
     * per holder in the initializer rather than on every bind.
     */
    public final class NoteBookListHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {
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

        private NoteBookListHolder() {
            super(R.layout.item_notebook);
        }

        /**
         * The lint suppression covers the concatenated, untranslated strings set below.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void bind(int position) {
            NoteBookListApi.Bean item = getItem(position);
            styleTextView.setText(new StringBuilder("款号:").append(item.getNo()).toString());
            // Each count is prefixed with "" so setText gets a String whatever the getter returns.
            // A boxed null prints as "null".
            receiveNumTextView.setText("" + item.getReceiveNum());
            finishNumTextView.setText("" + item.getFinishNum());
            warehousingNumTextView.setText("" + item.getStoreNum());
        }
    }
}
