/*
 * Builds a tip dialog with an icon and a message that closes itself a set time after it appears.
 * The builder listens to its own show event and schedules the dismiss there, so the delay counts
 * from when the dialog is shown, not from when it is built.
 */
package app.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;

import com.briverex.store.R;

/**
 *    desc   : 提示对话框，显示一段时间后自动消失
 */
public final class TipsDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> implements BaseDialog.OnShowListener {

        private final ImageView iconView;
        private final TextView messageView;
        /**
         * The value is in milliseconds, as postDelayed takes it; 2000 closes the tip two seconds
         * after it shows.
         */
        private int duration = 2000;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.tips_dialog);
            // With setCancelable(false), the timed dismiss scheduled in onShow is what closes the
            // dialog.
            setCancelable(false);
            iconView = findViewById(R.id.iv_tips_icon);
            messageView = findViewById(R.id.tv_tips_message);
            addOnShowListener(this);
        }

        public Builder setIcon(int id) {
            iconView.setImageResource(id);
            return this;
        }

        public Builder setMessage(int id) {
            messageView.setText(id);
            return this;
        }

        /**
         * The new value takes effect only if it is set before the dialog shows, because onShow
         * reads it then.
         */
        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        @Override
        public void onShow(BaseDialog dialog) {
            // 显示指定时间后自动关闭
            postDelayed(this::dismiss, duration);
        }
    }
}
