/*
 * A confirmation dialog that lists scanned codes. The Builder sets list_dialog as the UiDialog
 * content, attaches a ScanDetailAdapter to its RecyclerView and fills it through setList. A click
 * on the confirm or cancel view dismisses the dialog if it is cancelable, then calls the listener
 * with the dialog. onCancel by default goes to ListListenerDefaults.
 */
package app.store.core.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.adapter.ScanDetailAdapter;
import app.ui.dialog.UiDialog;
import com.hjq.base.BaseDialog;

import com.briverex.store.R;

/**
 *    desc   : 扫码列表确认对话框
 */
public final class ListDialog {

    public interface ListListener {

        /** 点击确定 */
        void onConfirm(BaseDialog dialog);

        /** 点击取消 */
        default void onCancel(BaseDialog dialog) {
            ListListenerDefaults.onCancel(this, dialog);
        }
    }

    public static final class Builder extends UiDialog.UiDialogBuilder<Builder> {

        private final ScanDetailAdapter adapter;
        private ListListener listener;

        public Builder(Context context) {
            super(context);
            setContentLayout(R.layout.list_dialog);
            adapter = new ScanDetailAdapter(context);
            ((RecyclerView) findViewById(R.id.rv_list_dialog)).setAdapter(adapter);
        }

        /** The scanned codes, one row each. */
        public Builder setList(List<String> codes) {
            // The codes replace the current rows through setData, which refreshes the whole list.
            adapter.setData(codes);
            return this;
        }

        public Builder setListener(ListListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Dismissal comes before the listener runs and happens for any clicked view, even with
            // no listener set.
            dismissIfCancelable();
            if (listener == null) {
                return;
            }
            if (id == R.id.tv_ui_confirm) {
                listener.onConfirm(getDialog());
            } else if (id == R.id.tv_ui_cancel) {
                listener.onCancel(getDialog());
            }
        }
    }
}
