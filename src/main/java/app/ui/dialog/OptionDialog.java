/*
 * Builds a full-width dialog anchored at the bottom that lists options in a RecyclerView; tapping
 * an item or the cancel text dismisses it and reports to a Listener. The builder owns an
 * OptionAdapter whose item clicks come back to the builder itself, and setList gives the adapter
 * the items to show. Each row is a plain TextView built in code that shows String.valueOf of its
 * item, so a list of any objects displays through toString. Cancel goes to the listener's default
 * onCancel, which hands off to OptionDialogHelper.
 */
package app.ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import app.common.BaseAdapter;
import base.action.AnimStyle;
import com.hjq.base.BaseDialog;

import com.briverex.store.R;

/**
 *    desc   : 选项对话框（底部列表，点选一项即关闭）
 */
public final class OptionDialog {

    public interface Listener {

        /** 选中了第 position 项 */
        void onSelected(BaseDialog dialog, int position, Object item);

        /** 点了取消 */
        default void onCancel(BaseDialog dialog) {
            OptionDialogHelper.onCancel(this, dialog);
        }
    }

    public static final class Builder extends BaseDialog.Builder<Builder> implements com.hjq.base.BaseAdapter.OnItemClickListener {

        private final OptionAdapter adapter;
        private Listener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.option_dialog);
            setAnimStyle(AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            adapter = new OptionAdapter(context);
            adapter.setOnItemClickListener(this);
            RecyclerView listView = findViewById(R.id.rv_option_list);
            listView.setAdapter(adapter);
            // The cancel text is the only view registered for onClick, so onClick treats every
            // click as a cancel.
            setOnClickListener(R.id.tv_option_cancel);
        }

        public Builder setList(List<?> list) {
            // The unchecked cast lets a list of any element type be shown, because the adapter
            // only reads its items back as Object.
            adapter.setData((List<Object>) list);
            return this;
        }

        public Builder setList(String... items) {
            // Arrays.asList wraps the varargs array, so setList("A", "B") shows two rows.
            return setList(Arrays.asList(items));
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // The dialog is dismissed before the callback, so the listener runs after the dialog
            // has been asked to close.
            dismiss();
            if (listener != null) {
                // The item passed on is the adapter's element at the tapped position, which is the
                // same object given to setList.
                listener.onSelected(getDialog(), position, adapter.getItem(position));
            }
        }

        @Override
        public void onClick(View view) {
            dismiss();
            if (listener != null) {
                listener.onCancel(getDialog());
            }
        }
    }

    private static final class OptionAdapter extends BaseAdapter<Object> {

        private OptionAdapter(Context context) {
            super(context);
        }

        @Override
        public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OptionHolder();
        }

        private final class OptionHolder extends ViewHolder {

            private final TextView textView;

            private OptionHolder() {
                // Each row is a TextView created here, not inflated, so rows need no layout file.
                super(new TextView(getContext()));
                textView = (TextView) getItemView();
                int padding = (int) getResources().getDimension(R.dimen.dp_12);
                textView.setPadding(padding, padding, padding, padding);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setTextColor(getColor(R.color.common_text_color));
                // A MATCH_PARENT width makes the whole row width tappable and centers the text
                // across the list.
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            @Override
            public void bind(int position) {
                // String.valueOf turns a null item into the text "null" instead of throwing.
                textView.setText(String.valueOf(getItem(position)));
            }
        }
    }
}
