/*
 * Builds a two-choice dialog for picking sex, coded as 1 for the men row and 2 for the women row.
 * The constructor marks the given value's image with the green shape and the other with the yellow
 * one. A tap on either row dismisses the dialog where allowed and reports the chosen code to the
 * listener.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.hjq.base.BaseDialog;
import app.aop.SingleClick;

import com.briverex.store.R;

/**
 *    desc   : 性别选择
 */
public final class SexDialog {

    public static final class Builder extends UiDialog.UiDialogBuilder<Builder> {

        /** 监听器 */
        private Listener listener;

        /**
         * Set by the constructor, 1 through the one-argument form, and overwritten on a tap only
         * when a listener is set.
         */
        private int sex = 1;

        private ImageView menImage;
        private ImageView womenImage;

        public Builder(Context context) {
            this(context, 1);
        }

        public Builder(Context context, int sex) {
            super(context);

            setContentLayout(R.layout.dialog_sex);

            this.sex = sex;
            menImage = findViewById(R.id.iv_men);
            womenImage = findViewById(R.id.iv_women);

            // A value other than 1 or 2 leaves both images yellow.
            menImage.setImageResource(sex == 1 ? R.drawable.shape_revoke_green_bg : R.drawable.shape_revoke_yello_bg);
            womenImage.setImageResource(sex == 2 ? R.drawable.shape_revoke_green_bg : R.drawable.shape_revoke_yello_bg);

            setOnClickListener(R.id.ll_men, R.id.ll_women);
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            final int id = v.getId();

            if (id == R.id.ll_men) {
                // Dismissal comes first; with no listener the method returns before sex is
                // updated, so the stored value stays as constructed.
                dismissIfCancelable();
                if (listener == null) {
                    return;
                }
                sex = 1;

                listener.onSelect(getDialog(), sex);
            } else if (id == R.id.ll_women) {
                dismissIfCancelable();
                if (listener == null) {
                    return;
                }
                sex = 2;
                listener.onSelect(getDialog(), sex);
            }
        }
    }

    /**
     * 监听器
     */
    public interface Listener {

        /***
         * 点击性别时回调
         */
        void onSelect(BaseDialog dialog, int sex);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {
            SexDialogKt.onSexCancel(this, dialog);
        }
    }
}
