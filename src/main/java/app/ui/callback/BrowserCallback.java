package app.ui.callback;

import android.content.Context;

import app.ui.dialog.ConfirmDialog;

import com.hjq.base.BaseDialog;

import com.briverex.store.widget.BrowserView;

/**
 * Hands a confirmed dialog back to the browser client together with the url and context.
 */
public final class BrowserCallback implements ConfirmDialog.ConfirmListener {

    private final Context context;
    private final String url;

    public BrowserCallback(String url,Context context) {
        this.url = url;
        this.context=context;
    }

    /**
     * Passes the url, the context and the dialog to onUrlConfirm unchanged.
     */
    @Override
    public final void onConfirm(BaseDialog dialog) {
        BrowserView.BrowserViewClient.onUrlConfirm(url,context,dialog);

    }
}
