/*
 * Retry listener for a status layout that forwards each retry to BrowserClient.onRetryClick, so
 * the reload goes through the fragment's network check.
 */
package app.mine;

import com.briverex.store.widget.StatusLayout;

public final class ReloadRetryListener implements StatusLayout.OnRetryListener {
    public final BrowserFragment.BrowserClient client;

    public ReloadRetryListener(BrowserFragment.BrowserClient client) {
        super();
        this.client = client;
    }

    @Override
    public final void onRetry(StatusLayout statusLayout) {
        this.client.onRetryClick(statusLayout);
    }
}
