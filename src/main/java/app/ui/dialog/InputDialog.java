/*
 * Builds a single-field text input dialog whose setters fill the message, hint and input regex,
 * and raises the keyboard a short while after the dialog shows. Confirm clicks, cancel clicks and
 * the keyboard's Done action dismiss the dialog where allowed, then pass the typed text or the
 * cancel to the optional listener.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import app.aop.SingleClick;

import com.hjq.widget.view.RegexEditText;
import com.briverex.store.R;

/**
 *    desc   : 输入对话框
 */
public final class InputDialog {

    /**
     * Acts as its own show listener and editor-action listener; the constructor registers both.
     */
    public static final class Builder
            extends UiDialog.UiDialogBuilder<Builder> implements BaseDialog.OnShowListener, TextView.OnEditorActionListener {

        /** 输入框 */
        private final RegexEditText inputView;
        /** 监听器 */
        @androidx.annotation.Nullable
        private Listener listener;

        public Builder(Context context) {
            super(context);
            setContentLayout(R.layout.input_dialog);

            inputView = findViewById(R.id.tv_input_message);

            inputView.setOnEditorActionListener(this);
            addOnShowListener(this);
        }

        public Builder setMessageId(@androidx.annotation.StringRes int id) {
            return setMessage(getString(id));
        }

        /**
         * Replaces the input text. When the result is non-empty, it also focuses the field and
         * moves the caret past the last character, so a 3-character text gets selection 3. Empty
         * text leaves focus alone.
         */
        public Builder setMessage(CharSequence text) {
            // 将对话框的内容文本设置给控件
            inputView.setText(text);

            Editable editable = inputView.getText();
            if (editable == null)
                return this;

            int length = editable.length();
            if (length <= 0)
                return this;

            // 让光标移到文本的末尾位置
            inputView.requestFocus();
            inputView.setSelection(length);
            return this;
        }

        public Builder setHintId(@androidx.annotation.StringRes int id) {
            return setHintText(getString(id));
        }

        public Builder setHintText(CharSequence text) {
            inputView.setHint(text);
            return this;
        }

        public Builder setRegex(String regex) {
            inputView.setInputRegex(regex);
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Waits 500 ms after the dialog appears before showing the keyboard on the input field.
         */
        @Override
        public void onShow(BaseDialog dialog) {
            // 延迟弹出输入法
            postDelayed(this::focusInput, 500);
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            final int id = v.getId();

            if (id == R.id.tv_ui_confirm) {

                // The dialog is dismissed before the listener check, so a click still closes it
                // when no listener is set.
                dismissIfCancelable();

                if (listener == null) {
                    return;
                }

                Editable editable = inputView.getText();
                // A null Editable is reported as an empty string, so onConfirm never receives null
                // content.
                listener.onConfirm(getDialog(), editable != null ? editable.toString() : "");

            } else if (id == R.id.tv_ui_cancel) {

                dismissIfCancelable();

                if (listener == null) {
                    return;
                }

                listener.onCancel(getDialog());
            }
        }

        private void focusInput() {
            showKeyboard(inputView);
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The Done key is treated as a confirm click and runs the same dismiss-and-notify
            // path. Returning true consumes the action; other actions fall through to default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onClick(findViewById(R.id.tv_ui_confirm));
                return true;
            }
            return false;
        }
    }


    /**
     * 监听器
     */
    public interface Listener {

        /***
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog, String content);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {
            InputDialogKt.onInputCancel(this, dialog);
        }
    }
}
