/*
 * Builds a dialog anchored to the bottom that shows the copy_dialog layout and uses the bottom
 * animation style; it adds no click handling or data of its own.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;

import com.hjq.base.BaseDialog;
import base.action.AnimStyle;

import com.briverex.store.R;

/**
 *    desc   : 复制弹窗
 */
public final class CopyDialog {

    public static final class CopyDialogBuilder extends BaseDialog.Builder<CopyDialogBuilder> {

        public CopyDialogBuilder(Context context) {
            super(context);
            setContentView(R.layout.copy_dialog);
            setAnimStyle(AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
        }
    }
}
