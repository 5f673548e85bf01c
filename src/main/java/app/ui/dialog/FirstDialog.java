/*
 * Shows a non-cancelable consent dialog whose body is a fixed privacy notice with two tappable
 * links, each opening a bundled HTML page in BrowserActivity. Builder inflates the layout and
 * wires the agree and quit buttons to its onClick, and setMessage fills the text through
 * setAgreementText. Either button dismisses the dialog and then reports to the optional Listener,
 * whose onQuit defaults to FirstDialogKt.onQuit, a method with an empty body.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.aop.SingleClick;

import com.briverex.store.R;
import com.briverex.store.ui.activity.BrowserActivity;

public final class FirstDialog {

    /**
     * Callbacks run after the dialog has already been dismissed, and only onAgree must be
     * implemented.
     */
    public interface Listener {

        /**
         * 点击确定
         *
         * @param dialog
         */
        void onAgree(com.hjq.base.BaseDialog dialog);

        /**
         * 点击取消
         *
         * @param dialog
         */
        default void onQuit(com.hjq.base.BaseDialog dialog) {
            // Delegates to a static helper with an empty body, so a quit tap does nothing beyond
            // the dismissal unless this method is overridden.
            FirstDialogKt.onQuit(this, dialog);
        }
    }

    public static final class Builder
            extends com.hjq.base.BaseDialog.Builder<Builder> {

        private final TextView contentView;

        /**
         * Stays null until setListener is called, and until then onClick only dismisses.
         */
        private Listener listener;

        public Builder(Context context) {
            super(context);
            //设置弹窗布局
            setContentView(R.layout.dialog_first);
            // Back presses and outside touches cannot close the dialog, so the user has to pick
            // one of the two buttons.
            setCancelable(false);
            contentView = findViewById(R.id.tv_content);
            // Routes both button ids to this builder's onClick, which tells them apart by view id.
            setOnClickListener(R.id.tv_agree, R.id.tv_quit);
        }

        public Builder setMessage(@androidx.annotation.StringRes int id) {
            return setMessage(getString(id));
        }

        /**
         * Fills the content view with the fixed agreement text from setAgreementText and returns
         * the builder for chaining.
         */
        public Builder setMessage(CharSequence text) {
            setAgreementText();
            return this;
        }

        @Override
        public com.hjq.base.BaseDialog create() {
            return super.create();
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // Both buttons call dismiss() before the listener, and the listener is optional, so a null
            // listener is skipped.
            int id = view.getId();
            if (id == R.id.tv_agree) {
                dismiss();
                if (listener != null) {
                    listener.onAgree(getDialog());
                }

            } else if (id == R.id.tv_quit) {
                dismiss();
                if (listener != null) {
                    listener.onQuit(getDialog());
                }

            }
        }

        private void setAgreementText() {
            SpannableString spannableString = new SpannableString("感谢您选择使用智衣郎!本软件尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本软件会按照本隐私权政策的规定使用和披露您的个人信息。但本软件将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，本软件不会将这些信息对外披露或向第三方提供。您在同意本软件服务使用协议之时，即视为您已经同意本隐私权政策全部内容。其它详细说明可以阅读完整版《用户协议》和《隐私协议》。请确认您知晓并同意以上所有内容，再继续使用。");
            ClickableSpan userAgreement = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    BrowserActivity.start(getActivity(), "用户协议", "file:///android_asset/agreement.html");
                }

                @Override
                public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // super.updateDrawState applies the default link colour and underline, then
                    // this replaces the colour with the accent colour and keeps the underline.
                    ds.setColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.common_accent_color));
                }
            };
            // The span bounds are fixed character offsets into the string above, with the end
            // exclusive, so any edit to the notice text moves what the link covers.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
            spannableString.setSpan(userAgreement, 200, 206, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan privacyAgreement = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    BrowserActivity.start(getActivity(), "隐私协议", "file:///android_asset/privacy.html");
                }

                @Override
                public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.common_accent_color));
                }
            };
            // This span starts one character after the first one ends, so the character at offset
            // 206 belongs to neither link.
            spannableString.setSpan(privacyAgreement, 207, 213, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            contentView.setText(spannableString);
            // Without a LinkMovementMethod the TextView does not pass touches to the
            // ClickableSpans, so the links would not open.
            contentView.setMovementMethod(new LinkMovementMethod());
        }
    }


}
