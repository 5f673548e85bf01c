/*
 * Shows a list dialog where the user picks one or more text items and confirms them as a map from
 * position to item. The Builder hands items to a SelectAdapter, which keeps selectedMap keyed by
 * adapter position, enforces the minimum and maximum counts on row taps, and draws each row's
 * checkbox from that map. On confirm the Builder checks the map size against the minimum before
 * dismissing and calling OnSelectListener. After items are set, the Builder waits for the list's
 * next layout and then caps its height at three quarters of the screen.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.store.R;

import app.aop.SingleClick;
import app.common.BaseAdapter;

import com.hjq.base.BaseDialog;
import lib.toast.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class SelectDialog {
    public static final class Builder
            extends UiDialog.UiDialogBuilder<Builder>
            implements View.OnLayoutChangeListener, Runnable {

        private final RecyclerView listView;
        private final SelectAdapter adapter;

        private @androidx.annotation.Nullable
        OnSelectListener listener;

        public Builder(Context context) {
            super(context);
            setContentLayout(R.layout.select_dialog);

            listView = findViewById(R.id.rv_select_list);
            listView.setItemAnimator(null);
            adapter = new SelectAdapter(getContext());
            listView.setAdapter(adapter);
        }

        private int getScreenHeight() {
            return getResources().getDisplayMetrics().heightPixels;
        }

        //从列表传入数据源
        public Builder setItems(List listData) {
            adapter.setData(listData);
            listView.addOnLayoutChangeListener(this);
            return this;
        }

        //从字符串资源中读取数据源
        public Builder setItemsById(int... arrayId) {
            List<String> data = new ArrayList<>(arrayId.length);
            for (int id : arrayId) {
                data.add(getString(id));
            }
            return setItems(data);
        }

        public Builder setItemsByText(String... arrayText) {
            return setItems(Arrays.asList(arrayText));
        }

        //设置对话框选择监听
        public Builder setListener(OnSelectListener listener) {
            this.listener = listener;
            return this;
        }

        //设置选中的位置
        public Builder setSelectedPositions(int... positions) {
            // Stores getItem for each given position, so the items should be set first; these
            // positions are not checked against maxCount.
            adapter.selectPositions(positions);
            return this;
        }

        //设置多选最大数
        public Builder setMaxCount(int count) {
            adapter.setMaxCount(count);
            return this;
        }

        //设置多选最小数
        public Builder setMinCount(int count) {
            adapter.setMinCount(count);
            return this;
        }

        //设置为单选
        public Builder resetLimits() {
            adapter.resetLimits();
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            final int id = v.getId();
            if (id == R.id.tv_ui_confirm) {

                HashMap map = adapter.getSelectedMap();
                // Confirm succeeds only with at least minCount picks; with the default minimum of
                // 1, an empty selection shows the minimum hint instead of closing the dialog.
                if (map.size() >= adapter.getMinCount()) {
                    dismissIfCancelable();

                    if (listener == null) {
                        return;
                    }
                    // The listener receives the adapter's own map, keyed by position, not a copy.
                    listener.onConfirm(getDialog(), map);
                } else {
                    ToastHelper.show(String.format(getString(R.string.select_min_hint), adapter.getMinCount()));
                }
            } else if (id == R.id.tv_ui_cancel) {
                dismissIfCancelable();

                if (listener == null) {
                    return;
                }
                listener.onCancel(getDialog());
            }
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removing the listener first means the height adjustment runs once per setItems call,
            // and post defers it so that the layout params are not changed from inside the layout
            // callback.
            listView.removeOnLayoutChangeListener(this);
            post(this);
        }

        @Override
        public void run() {
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // The quarter is taken first in integer math: a 1921-pixel screen gives 1921 / 4 =
            // 480, and 480 * 3 = 1440.
            final int minHeight = getScreenHeight() / 4 * 3;
            // A list taller than the cap is fixed at the cap; otherwise it wraps its content. Each
            // branch returns early when the params already match, which skips a needless
            // setLayoutParams.
            if (listView.getHeight() > minHeight) {
                if (layoutParams.height == minHeight) {
                    return;
                }
                layoutParams.height = minHeight;
            } else {
                if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    return;
                }
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            listView.setLayoutParams(layoutParams);
        }
    }

    public static final class SelectAdapter extends BaseAdapter<Object>
            implements com.hjq.base.BaseAdapter.OnItemClickListener {
        /**
         * By default any number of rows may be picked, but confirm needs at least one.
         */
        private int minCount = 1;
        private int maxCount = Integer.MAX_VALUE;

        @SuppressLint("UseSparseArrays")
        private final HashMap<Integer, Object> selectedMap = new HashMap<>();

        private void selectPositions(int... positions) {
            for (int position : positions) {
                selectedMap.put(position, getItem(position));
            }
            notifyDataSetChanged();
        }

        private void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        private void setMinCount(int minCount) {
            this.minCount = minCount;
        }

        private void resetLimits() {
            setMaxCount(1);
            setMinCount(1);
        }

        private int getMinCount() {
            return minCount;
        }

        private HashMap<Integer, Object> getSelectedMap() {
            return selectedMap;
        }

        private boolean isSingleChoice() {
            // 最大与最小选择数都为 1 时为单选，已选项不可取消
            return maxCount == 1 && minCount == 1;
        }

        private SelectAdapter(Context context) {
            super(context);
            setOnItemClickListener(this);
        }

        @androidx.annotation.NonNull
        @Override
        public ItemHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            return new ItemHolder();
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            // Tapping a picked row unpicks it, except in single choice, where a pick can only be
            // replaced by tapping another row.
            if (selectedMap.containsKey(position)) {
                if (isSingleChoice()) {
                    return;
                }
                selectedMap.remove(position);
            } else {

                // With maxCount 1 a new tap replaces the old pick: the map is cleared and every
                // row is rebound so the old checkbox unchecks, and the size check below then
                // passes.
                if (maxCount == 1) {
                    selectedMap.clear();
                    notifyDataSetChanged();
                }

                // With maxCount 3 and three rows already picked, a fourth tap shows the maximum
                // hint and leaves the map unchanged.
                if (selectedMap.size() >= maxCount) {
                    ToastHelper.show(String.format(getString(R.string.select_max_hint), maxCount));
                    return;
                }
                selectedMap.put(position, getItem(position));
            }
            notifyItemChanged(position);
        }

        public final class ItemHolder extends ViewHolder {

            private final TextView textView;
            private final CheckBox checkBox;

            public ItemHolder() {
                super(R.layout.select_item);

                textView = findViewById(R.id.tv_select_text);
                checkBox = findViewById(R.id.tv_select_checkbox);
            }

            @Override
            public void bind(int position) {

                textView.setText(getItem(position).toString());
                checkBox.setChecked(selectedMap.containsKey(position));

                // In either branch the checkbox cannot be clicked directly, so picks change only
                // through onItemClick; in multi-choice it is also shown disabled.
                if (maxCount == 1) {
                    checkBox.setClickable(false);
                } else {
                    checkBox.setEnabled(false);
                }
            }
        }
    }

    public interface OnSelectListener<T> {

        void onConfirm(BaseDialog dialog, HashMap<Integer, T> map);

        /**
         * Delegates to SelectDialogHelper, so callers need only implement onConfirm.
         */
        default void onCancel(BaseDialog dialog) {
            SelectDialogHelper.onCancel(this, dialog);
        }
    }
}
