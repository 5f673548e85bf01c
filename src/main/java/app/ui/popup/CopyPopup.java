package app.ui.popup;

import android.content.Context;

import c.i.b.h_2;

import com.briverex.store.R;

/**
 * Popup builder whose only own setup is the copy_popup layout.
 */
public final class CopyPopup {

    public static final class Builder
            extends h_2.b_2<Builder> {

        public Builder(Context context) {
            super(context);
            w(R.layout.copy_popup);
        }
    }
}
