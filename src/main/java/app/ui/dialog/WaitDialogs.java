/*
 * Builds a modal waiting dialog that shows an optional message and cannot be cancelled by the
 * user, so the caller that shows it must also dismiss it.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.briverex.store.R;

import com.hjq.base.BaseDialog;

public final class WaitDialogs {

    public static final class WaitDialog extends BaseDialog.Builder<WaitDialog> {

        private final TextView messageView;

        public WaitDialog(Context context) {
            super(context);
            setContentView(R.layout.wait_dialog);
            setWindowAnimations(android.R.style.Animation_Toast);
            // Both calls are needed: the first blocks the back key and the second blocks taps
            // outside the window.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            messageView = findViewById(R.id.tv_wait_message);
        }

        public WaitDialog setMessage(@StringRes int id) {
            // Resolves the string resource and defers to the text overload, so both overloads
            // apply the same visibility rule.
            return setMessage(getString(id));
        }

        public WaitDialog setMessage(CharSequence text) {
            messageView.setText(text);
            // A null text hides the message view, leaving only the rest of the layout.
            messageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }

    }
}
