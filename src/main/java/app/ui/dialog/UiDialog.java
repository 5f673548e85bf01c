/*
 * Base builder for centered dialogs that inflates ui_dialog, which holds a title, a content
 * container, and cancel and confirm buttons. Subclasses or callers insert their own body through
 * setContentLayout or setContentView. Both buttons are registered for clicks, and
 * dismissIfCancelable closes the dialog only while the cancelable flag is set.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import base.action.AnimStyle;

import com.briverex.store.R;

public final class UiDialog {

    /**
     * The type parameter B refers back to the builder, so each setter returns the subclass type
     * and chained calls keep subclass methods; the casts to B are unchecked.
     */
    public static class UiDialogBuilder<B extends UiDialogBuilder<?>>
            extends BaseDialog.Builder<B> {

        private final ViewGroup container;

        /** 标题栏 */
        private final TextView titleView;
        /** 取消按钮 */
        private final TextView cancelView;
        /** 分隔线 */
        private final View lineView;
        /** 确认按钮 */
        private final TextView confirmView;

        /** 自动关闭 */
        private boolean cancelable = true;

        public UiDialogBuilder(Context context) {
            super(context);

            setContentView(R.layout.ui_dialog);

            // 设置动画样式
            setAnimStyle(AnimStyle.CENTER);
            setGravity(Gravity.CENTER);

            container = findViewById(R.id.ll_ui_container);
            titleView = findViewById(R.id.tv_ui_title);
            cancelView = findViewById(R.id.tv_ui_cancel);
            lineView = findViewById(R.id.v_ui_line);
            confirmView = findViewById(R.id.tv_ui_confirm);
            setOnClickListener(cancelView, confirmView);
        }

        public B setContentLayout(@LayoutRes int id) {
            // Inflates against the container to get its layout params without attaching, then
            // hands the view to setContentView.
            return setContentView(LayoutInflater.from(getContext()).inflate(id, container, false));
        }

        /**
         * Inserts at child index 1, so the container must already hold at least one child. Each
         * later call places its view at index 1, ahead of earlier ones.
         */
        public B setContentView(View v) {

            // 添加新的内容 View 到指定位置
            container.addView(v, 1);
            return (B) this;
        }

        public B setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public B setTitle(CharSequence text) {
            titleView.setText(text);
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCancelText(@StringRes int id) {
            return setCancelText(getString(id));
        }

        public B setCancelText(CharSequence text) {
            cancelView.setText(text);
            // The divider is hidden when the cancel text is null or empty and shown otherwise.
            lineView.setVisibility(text == null || "".equals(text.toString()) ? View.GONE : View.VISIBLE);
            return (B) this;
        }

        public B setConfirmText(@StringRes int id) {
            return setConfirmText(getString(id));
        }

        public B setConfirmText(CharSequence text) {
            confirmView.setText(text);
            return (B) this;
        }

        /**
         * Dismisses only while cancelable is true, which is its default.
         */
        public void dismissIfCancelable() {
            if (cancelable) {
                dismiss();
            }

        }
    }

}
