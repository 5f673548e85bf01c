/*
 * Turns a StatusLayout retry tap into a browser reload: onRetry passes the activity of the held
 * ViewClient to BrowserActivity.reloadFromClient.
 */
package app.ui.bridge;

import com.briverex.store.ui.activity.BrowserActivity;
import com.briverex.store.widget.StatusLayout;

public final class BrowserRetryListener implements StatusLayout.OnRetryListener {
    public final BrowserActivity.ViewClient host;

    public BrowserRetryListener(BrowserActivity.ViewClient host) {
        this.host = host;
    }

    @Override
    public final void onRetry(StatusLayout layout) {
        BrowserActivity.reloadFromClient(host.activity);
    }
}
