// Stands in for TitleBar's OnTitleBarListener: told when the left, title or right view of a TitleBar is clicked.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    default void onLeftClick(View view) {
    }

    default void onTitleClick(View view) {
    }

    default void onRightClick(View view) {
    }
}
