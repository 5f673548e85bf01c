/*
 * Popup builder whose constructor sets the copy_popup layout as content; all other behavior comes
 * from the base popup builder.
 */
package app.ui.popup;

import android.content.Context;

import com.hjq.base.BasePopupWindow;

import com.briverex.store.R;

public final class CopyPopup {

    public static final class Builder
            extends BasePopupWindow.Builder<Builder> {

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.copy_popup);
        }
    }
}
