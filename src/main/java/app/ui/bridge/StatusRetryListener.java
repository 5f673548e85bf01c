/*
 * On a retry tap, puts StatusActivity into its loading state and, 2500 ms later through
 * host.postDelayed, into its complete state; each tap posts its own completion.
 */
package app.ui.bridge;

import com.briverex.store.ui.activity.StatusActivity;
import com.briverex.store.widget.StatusLayout;

public final class StatusRetryListener implements StatusLayout.OnRetryListener {
    public final StatusActivity host;

    public StatusRetryListener(StatusActivity host) {
        this.host = host;
    }

    @Override
    public final void onRetry(StatusLayout layout) {
        host.showLoading();
        host.postDelayed(() -> {
            host.showComplete();
        }, 2500);
    }
}
