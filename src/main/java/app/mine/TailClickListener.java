/*
 * Shows the fixed toast "clicked the tail" through the StatusFragment it holds each time the view
 * it is set on is clicked.
 */
package app.mine;

import android.view.View;

import com.briverex.store.ui.fragment.StatusFragment;

public final class TailClickListener implements View.OnClickListener {
    public final StatusFragment fragment;

    public TailClickListener(StatusFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.toast("点击了尾部");
    }
}
