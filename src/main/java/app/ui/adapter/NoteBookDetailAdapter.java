/*
 * Renders production detail rows and lets the host print a single row. Each bind writes the sort
 * order after a 生产顺序 prefix, the produce id, a style/colour/size line, the group, the subject and
 * three counts. It then shows or hides the 打印 view from the printable flag fixed at construction.
 * Tapping 打印 passes that row's bean to the PrintListener registered through setPrintListener, if
 * one is set.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.BaseAdapter;
import com.briverex.store.R;
import com.briverex.store.http.api.NoteBookDetailsApi;

/**
 * Production detail list — each row shows order, serial, quantities and a
 * 打印 action that is hidden when {@link #printable} is set.
 */
public final class NoteBookDetailAdapter extends BaseAdapter<NoteBookDetailsApi.DownBean> {

    private PrintListener printListener;

    /**
     * Set once in the constructor with no setter, so a different mode needs a new adapter.
     */
    private boolean printable;

    public NoteBookDetailAdapter(Context context, Boolean printable) {
        super(context);
        // Auto-unboxing means a null Boolean throws NullPointerException here.
        this.printable = printable;
    }

    @NonNull
    @Override
    public NoteBookDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoteBookDetailHolder();
    }

    /**
     * The listener is read when 打印 is tapped, not when the row is bound, so it may be set or
     * replaced after rows are shown.
     */
    public void setPrintListener(PrintListener listener) {
        this.printListener = listener;
    }

    /** Host callback fired when a row's 打印 action is tapped. */
    public interface PrintListener {
        void onPrint(NoteBookDetailsApi.DownBean bean);
    }

    public final class NoteBookDetailHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final TextView styleTextView;
        private final TextView printTextView;
        private final TextView serialNumberTextView;
        private final TextView infoTextView;
        private final TextView packageNumTextView;
        private final TextView proGroupTextView;
        private final TextView remarkTextView;
        private final TextView receiveNumTextView;
        private final TextView finishNumTextView;
        private final TextView warehousingNumTextView;

        {
            styleTextView = findViewById(R.id.tv_style);
            printTextView = findViewById(R.id.tv_print);
            serialNumberTextView = findViewById(R.id.tv_serial_number);
            infoTextView = findViewById(R.id.tv_info);
            packageNumTextView = findViewById(R.id.tv_package_num);
            proGroupTextView = findViewById(R.id.tv_pro_group);
            remarkTextView = findViewById(R.id.tv_remark);
            receiveNumTextView = findViewById(R.id.tv_receive_num);
            finishNumTextView = findViewById(R.id.tv_finish_num);
            warehousingNumTextView = findViewById(R.id.tv_warehousing_num);
        }

        private NoteBookDetailHolder() {
            super(R.layout.item_notebook_detail2);
        }

        @Override
        public void bind(int position) {
            NoteBookDetailsApi.DownBean item = getItem(position);
            styleTextView.setText(new StringBuilder("生产顺序：").append(item.getSort()).toString());
            serialNumberTextView.setText(item.getProduceId());
            // Joined with "/": style no, colour, size.
            infoTextView.setText(item.getNo() + "/" + item.getColor() + "/" + item.getSize());
            packageNumTextView.setText(item.getSerial());
            proGroupTextView.setText(item.getWorkgroupName());
            remarkTextView.setText(item.getSubject());
            // Prefixing "" makes each count a String whatever its type, so setText always receives
            // text.
            receiveNumTextView.setText("" + item.getReceiveNum());
            finishNumTextView.setText("" + item.getFinishNum());
            warehousingNumTextView.setText("" + item.getStoreNum());
            // true hides the view with GONE, which frees its space; false shows it. Because every
            // bind sets it, reused holders don't keep an old state.
            printTextView.setVisibility(printable ? View.GONE : View.VISIBLE);
            // A new listener is attached on each bind and captures that bind's item, so a recycled
            // holder reports the bean it now shows.
            printTextView.setOnClickListener(v -> {
                if (printListener == null) return;
                printListener.onPrint(item);
            });
        }
    }
}
