/*
 * When the popup window it is registered on is shown, displays a fixed toast message through the
 * held DialogActivity; the window argument is not used.
 */
package app.ui.bridge;

import com.hjq.base.BasePopupWindow;

import com.briverex.store.ui.activity.DialogActivity;

public final class DialogPopupListener implements BasePopupWindow.OnShowListener {
    public final DialogActivity activity;

    public DialogPopupListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(BasePopupWindow popupWindow) {
        this.activity.toast("PopupWindow \u663e\u793a\u4e86");
    }
}
