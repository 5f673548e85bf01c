/*
 * Holds the default behaviour for StatusAction: each method gets the owner's StatusLayout, sets
 * its icon, hint and retry listener, and then shows it. The empty and error states go through the
 * resource-id showLayout, which resolves the ids and calls the Drawable-based showLayout.
 */
package com.briverex.store.action;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.briverex.store.R;
import com.briverex.store.widget.StatusLayout;

/**
 *    desc   : 状态布局意图的默认实现
 */
public final class StatusActionDefaults {

    private StatusActionDefaults() {}

    public static void showLoading(StatusAction owner) {
        showLoading(owner, 0);
    }

    public static void showLoading(StatusAction owner, int id) {
        StatusLayout layout = owner.getStatusLayout();
        // The hint and retry listener are reset, so text or a retry action left from an earlier
        // error or empty state does not show while loading.
        layout.setIcon(id);
        layout.setHint("");
        layout.setOnRetryListener(null);
        layout.show();
    }

    public static void showComplete(StatusAction owner) {
        StatusLayout layout = owner.getStatusLayout();
        // A null or already hidden layout is left alone, so a second call has no further effect.
        if (layout != null && layout.isShow()) {
            layout.hide();
        }
    }

    public static void showEmpty(StatusAction owner) {
        showLayout(owner, 0, R.string.status_layout_no_data, null);
    }

    public static void showError(StatusAction owner, StatusLayout.OnRetryListener listener) {
        Context context = owner.getStatusLayout().getContext();
        // The hint depends on connectivity: no active network, or one that is not connected, gives
        // the no-network text; otherwise, including when there is no ConnectivityManager, the
        // request-error text is shown.
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            // 判断网络是否连接
            if (info == null || !info.isConnected()) {
                showLayout(owner, 0, R.string.status_layout_no_network, listener);
                return;
            }
        }
        showLayout(owner, 0, R.string.status_layout_error_request, listener);
    }

    public static void showLayout(StatusAction owner, int drawableId, int stringId,
                                  StatusLayout.OnRetryListener listener) {
        Context context = owner.getStatusLayout().getContext();
        // A drawableId of 0 means no icon, so the empty and error states, which pass 0, show only
        // the hint.
        showLayout(owner, drawableId == 0 ? null : context.getDrawable(drawableId),
                context.getString(stringId), listener);
    }

    public static void showLayout(StatusAction owner, Drawable drawable, CharSequence hint,
                                  StatusLayout.OnRetryListener listener) {
        StatusLayout layout = owner.getStatusLayout();
        layout.setIcon(drawable);
        layout.setHint(hint);
        layout.setOnRetryListener(listener);
        layout.show();
    }
}
