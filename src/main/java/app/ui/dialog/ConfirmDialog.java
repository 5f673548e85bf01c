/*
 * Builds a message dialog with confirm and cancel buttons on top of the shared UiDialog builder
 * and sends each button click to a ConfirmListener. The constructor sets the content layout and
 * finds the message view. onClick calls dismissIfCancelable before the listener. The default
 * onCancel hands off to ClickHelper, so a listener only has to implement onConfirm.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;

import com.briverex.store.R;

/**
 *    desc   : 消息确认对话框
 */
public final class ConfirmDialog {

    public interface ConfirmListener {

        /** 点击确定 */
        void onConfirm(BaseDialog dialog);

        /** 点击取消 */
        default void onCancel(BaseDialog dialog) {
            ClickHelper.onCancel(this, dialog);
        }
    }

    public static final class Builder extends UiDialog.UiDialogBuilder<Builder> {

        private final TextView messageView;
        private ConfirmListener listener;

        public Builder(Context context) {
            super(context);
            setContentLayout(R.layout.confirm_dialog);
            messageView = findViewById(R.id.tv_confirm_message);
        }

        public Builder setMessage(CharSequence text) {
            messageView.setText(text);
            return this;
        }

        /**
         * Changes the text color of any view in the dialog by id; the view must be a TextView or
         * the cast fails.
         */
        public Builder setButtonColor(int viewId, int color) {
            ((TextView) findViewById(viewId)).setTextColor(color);
            return this;
        }

        public Builder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_ui_confirm) {
                dismissIfCancelable();
                // The listener is optional; without one a click only runs dismissIfCancelable.
                if (listener != null) {
                    listener.onConfirm(getDialog());
                }
            } else if (id == R.id.tv_ui_cancel) {
                dismissIfCancelable();
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            }
        }
    }
}
