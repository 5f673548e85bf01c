/*
 * Reacts to a BasePopupWindow being dismissed by toasting a fixed message through the
 * DialogActivity held in host; the popup argument is not read.
 */
package app.ui.bridge;

import com.hjq.base.BasePopupWindow;

import com.briverex.store.ui.activity.DialogActivity;

public final class PopupDestroyedListener implements BasePopupWindow.OnDismissListener {
    public final DialogActivity host;

    public PopupDestroyedListener(DialogActivity host) {
        this.host = host;
    }

    @Override
    public final void onDismiss(BasePopupWindow popup) {
        host.toast("PopupWindow 销毁了");
    }
}
