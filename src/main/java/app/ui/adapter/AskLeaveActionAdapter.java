package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b.b.k0;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;

import com.briverex.store.R;
import com.briverex.store.http.api.AskLeaveHistoryApi;

public final class AskLeaveActionAdapter extends app.common.BaseAdapter<AskLeaveHistoryApi.Bean> {
    /**
     * May stay null; the click handler checks it at click time, so setListener can be called after
     * rows are bound.
     */
    private ActionListener listener;

    public interface ActionListener {
        default void onDialogAction(BaseDialog dialog) {
            ActionListenerHelper.onDialogAction(this, dialog);
        }

        void onRevokeClicked(View.OnClickListener clickListener, AskLeaveHistoryApi.Bean bean);
    }

    public AskLeaveActionAdapter(Context context) {
        super(context);
    }

    @Override
    @k0
    public RevokeViewHolder onCreateViewHolder(@k0 ViewGroup viewGroup, int viewType) {
        return new RevokeViewHolder();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public final class RevokeViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final TextView styleView = (TextView) findViewById(R.id.tv_style);
        private final TextView timesView = (TextView) findViewById(R.id.tv_times);
        private final TextView startTimeView = (TextView) findViewById(R.id.tv_start_time);
        private final TextView endTimeView = (TextView) findViewById(R.id.tv_end_time);
        private final TextView statusView = (TextView) findViewById(R.id.tv_status);
        private final TextView revokeView = (TextView) findViewById(R.id.tv_revoke);

        private RevokeViewHolder() {
            super(R.layout.item_approve);
        }

        @Override
        public void bind(int item) {
            AskLeaveHistoryApi.Bean bean = AskLeaveActionAdapter.this.getItem(item);
            styleView.setText(bean.getReason());
            timesView.setText(bean.getDate());
            startTimeView.setText(bean.getBegin());
            endTimeView.setText(bean.getEnd());
            TextView textView;
            int colorId;
            // Uses the same precedence as AskLeaveAdapter, so the check value wins over the
            // cancelled value. Revoke is shown only in the pending branch and hidden in every
            // other one, so a recycled row never keeps a stale revoke button.
            if (bean.getCheck() == 1) {
                revokeView.setVisibility(View.GONE);
                statusView.setText("审批通过");
                textView = statusView;
                colorId = R.color.color_0C9FFF;
            } else if (bean.getCheck() == 2) {
                revokeView.setVisibility(View.GONE);
                statusView.setText("已拒绝");
                textView = statusView;
                colorId = R.color.color_ff6565;
            } else if (bean.getCancelled() == 1) {
                revokeView.setVisibility(View.GONE);
                statusView.setText("已撤销");
                textView = statusView;
                colorId = R.color.color_798a98;
            } else {
                revokeView.setVisibility(View.VISIBLE);
                statusView.setText("审核中");
                textView = statusView;
                colorId = R.color.color_FF9433;
            }
            textView.setTextColor(AskLeaveActionAdapter.this.getColor(colorId));
            TextView textView2 = revokeView;
            // Each bind replaces the previous click listener, so a click always uses this row's
            // current bean.
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) {
                        return;
                    }
                    // The first argument is the anonymous click listener itself, not the clicked
                    // view.
                    listener.onRevokeClicked(this, bean);
                }
            });
        }
    }

}
