/*
 * Builds a dialog for a defective item that shows the item's package, style, colour and size, lets
 * the user pick a worker, and reports that worker on save. The Builder wires the select row and
 * save button to onClick and feeds the worker list to a CheckWorkerAdapter, whose row taps land in
 * onItemClick. A tap stores the worker's name and id in Builder fields, which save then passes to
 * the OnDealListener, if one is set.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;
import app.ui.adapter.CheckWorkerAdapter;

import com.briverex.store.R;
import com.briverex.store.http.api.CheckWorkesApi;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;

import java.util.List;

public final class DealDefectiveDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements BaseAdapter.OnItemClickListener {

        private TextView styleNumView;
        private TextView numView;
        private TextView colorView;
        private TextView sizeView;

        private LinearLayout selectLayout;
        private TextView titleView;

        private EditText subjectEdit;
        private TextView saveView;

        private RecyclerView groupList;
        private CheckWorkerAdapter adapter;

        private @androidx.annotation.Nullable
        OnDealListener listener;

        /**
         * Set only by onItemClick, so both are still null if save is pressed before any worker is
         * picked, and the listener then receives nulls.
         */
        private String workerName, workerId;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_deal_defective);

            styleNumView = findViewById(R.id.tv_style_num);
            numView = findViewById(R.id.tv_num);
            colorView = findViewById(R.id.tv_color);
            sizeView = findViewById(R.id.tv_size);
            selectLayout = findViewById(R.id.ll_to_select);

            titleView = findViewById(R.id.tv_title);
            subjectEdit = findViewById(R.id.et_subject);
            saveView = findViewById(R.id.tv_save);

            groupList = findViewById(R.id.rv_group);

            setOnClickListener(selectLayout, saveView);

            adapter = new CheckWorkerAdapter(context);
            adapter.setOnItemClickListener(this);
            groupList.setAdapter(adapter);
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // The bean is the row the user tapped; its name replaces the title text and the list
            // collapses until the select row is tapped again.
            CheckWorkesApi.Bean bean = adapter.getItem(position);
            workerName = bean.getName();
            workerId = bean.getId();
            titleView.setText(workerName);
            groupList.setVisibility(View.GONE);
        }

        /**
         * Fills the info rows from a split result array whose layout is chosen by its length: 8
         * entries use indices 1, 5, 6, 4 for package, style, colour and size; 7 entries use 5, 3,
         * 4, 2 with a garment-number label; any other length leaves the rows as they are.
         */
        public Builder setItemInfo(List<CheckWorkesApi.Bean> data, String[] result) {
            adapter.setData(data);

            // A null array or any exception from setText is caught and ignored, so the builder is
            // still returned for chaining.
            try {
                if (result.length == 8) {
                    styleNumView.setText("包号：" + result[1]);
                    numView.setText("款号：" + result[5]);
                    colorView.setText("颜色：" + result[6]);
                    sizeView.setText("尺码：" + result[4]);
                } else if (result.length == 7) {
                    styleNumView.setText("衣服编号：" + result[5]);
                    numView.setText("       款号：" + result[3]);
                    colorView.setText("       颜色：" + result[4]);
                    sizeView.setText("       尺码：" + result[2]);
                }
            } catch (Exception ignored) {
            }

            return this;
        }

        public Builder setListener(OnDealListener listener) {
            this.listener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            if (v == selectLayout) {
                groupList.setVisibility(groupList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else if (v == saveView) {
                // The dialog is dismissed before the listener runs, and it is dismissed even when
                // no listener is set.
                dismiss();
                if (listener == null) return;
                listener.onConfirm(getDialog(), workerName, workerId);
            }
        }
    }

    public interface OnDealListener {

        void onConfirm(BaseDialog dialog, String name, String id);

        /**
         * Delegates to DealDefectiveDialogHelper, so implementers need only write onConfirm.
         */
        default void onCancel(BaseDialog dialog) {
            DealDefectiveDialogHelper.onCancel(this, dialog);
        }

    }
}
