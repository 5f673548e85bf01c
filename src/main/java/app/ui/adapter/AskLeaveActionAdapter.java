/*
 * Binds leave-request history beans into rows of the item_approve layout and lets a caller react
 * to revoke taps. onCreateViewHolder builds a RevokeViewHolder. Its bind reads the bean at its
 * position, fills four text fields, and derives a status label and color from the bean's check and
 * cancelled values. Only a request still under review shows the revoke view. Tapping it calls the
 * listener set through setListener, which is read at click time.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;

import com.briverex.store.R;
import com.briverex.store.http.api.AskLeaveHistoryApi;

public final class AskLeaveActionAdapter extends app.common.BaseAdapter<AskLeaveHistoryApi.Bean> {
    /**
     * Read inside each click handler, not at bind time, so a listener set or cleared after rows
     * are bound still takes effect; while it is null, revoke taps do nothing.
     */
    private ActionListener listener;

    public interface ActionListener {
        /**
         * The default delegates to ActionListenerHelper, whose body is empty, so an implementer
         * only has to supply onRevokeClicked.
         */
        default void onDialogAction(BaseDialog dialog) {
            ActionListenerHelper.onDialogAction(this, dialog);
        }

        void onRevokeClicked(View.OnClickListener clickListener, AskLeaveHistoryApi.Bean bean);
    }

    public AskLeaveActionAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public RevokeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new RevokeViewHolder();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public final class RevokeViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final TextView styleView = findViewById(R.id.tv_style);
        private final TextView timesView = findViewById(R.id.tv_times);
        private final TextView startTimeView = findViewById(R.id.tv_start_time);
        private final TextView endTimeView = findViewById(R.id.tv_end_time);
        private final TextView statusView = findViewById(R.id.tv_status);
        private final TextView revokeView = findViewById(R.id.tv_revoke);

        private RevokeViewHolder() {
            super(R.layout.item_approve);
        }

        @Override
        public void bind(int position) {
            AskLeaveHistoryApi.Bean bean = AskLeaveActionAdapter.this.getItem(position);
            styleView.setText(bean.getReason());
            timesView.setText(bean.getDate());
            startTimeView.setText(bean.getBegin());
            endTimeView.setText(bean.getEnd());
            int colorId;
            // Check is tested before cancelled, so a check of 1 or 2 wins even when cancelled is
            // 1. For example, check 0 with cancelled 1 gives the revoked label, while check 0 with
            // cancelled 0 falls through to under review and shows the revoke view. Every branch
            // sets the revoke view's visibility because a holder is rebound for other positions.
            if (bean.getCheck() == 1) {
                revokeView.setVisibility(View.GONE);
                statusView.setText("审批通过");
                colorId = R.color.color_0C9FFF;
            } else if (bean.getCheck() == 2) {
                revokeView.setVisibility(View.GONE);
                statusView.setText("已拒绝");
                colorId = R.color.color_ff6565;
            } else if (bean.getCancelled() == 1) {
                revokeView.setVisibility(View.GONE);
                statusView.setText("已撤销");
                colorId = R.color.color_798a98;
            } else {
                revokeView.setVisibility(View.VISIBLE);
                statusView.setText("审核中");
                colorId = R.color.color_FF9433;
            }
            statusView.setTextColor(AskLeaveActionAdapter.this.getColor(colorId));
            // A new listener is set on each bind so it captures this position's bean, replacing
            // the one left from the holder's previous item. The listener passes itself as the
            // first argument to onRevokeClicked.
            revokeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) {
                        return;
                    }
                    listener.onRevokeClicked(this, bean);
                }
            });
        }
    }

}
