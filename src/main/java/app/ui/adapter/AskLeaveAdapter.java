/*
 * Binds leave-request history beans into item_approve rows for an approver. Each row shows the
 * applicant's name after a fixed label, the request date and the begin and end times, and a
 * status. The status follows the same precedence as AskLeaveActionAdapter: check 1, then check 2,
 * then cancelled 1, otherwise pending. This adapter offers no revoke action.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.hjq.base.BaseAdapter;

import com.briverex.store.R;
import com.briverex.store.http.api.AskLeaveHistoryApi;

public final class AskLeaveAdapter extends app.common.BaseAdapter<AskLeaveHistoryApi.Bean> {
    public AskLeaveAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public ApproveViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ApproveViewHolder();
    }

    public final class ApproveViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final TextView styleView = findViewById(R.id.tv_style);
        private final TextView timesView = findViewById(R.id.tv_times);
        private final TextView startTimeView = findViewById(R.id.tv_start_time);
        private final TextView endTimeView = findViewById(R.id.tv_end_time);
        private final TextView statusView = findViewById(R.id.tv_status);
        private final TextView revokeView = findViewById(R.id.tv_revoke);

        private ApproveViewHolder() {
            super(R.layout.item_approve);
        }

        @Override
        public void bind(int position) {
            AskLeaveHistoryApi.Bean bean = AskLeaveAdapter.this.getItem(position);
            styleView.setText(new StringBuilder("申请人：")
                    .append(bean.getName())
                    .toString());
            timesView.setText(bean.getDate());
            startTimeView.setText(bean.getBegin());
            endTimeView.setText(bean.getEnd());
            int colorId;
            // Check is tested before cancelled, so a bean with check 2 and cancelled 1 shows the
            // refused label with color_ff6565. Every branch assigns colorId, so it is always set
            // before the text color is applied.
            if (bean.getCheck() == 1) {
                statusView.setText("审批通过");
                colorId = R.color.color_0C9FFF;
            } else if (bean.getCheck() == 2) {
                statusView.setText("已拒绝");
                colorId = R.color.color_ff6565;
            } else if (bean.getCancelled() == 1) {
                statusView.setText("已撤销");
                colorId = R.color.color_798a98;
            } else {
                statusView.setText("审核中");
                colorId = R.color.color_FF9433;
            }
            statusView.setTextColor(AskLeaveAdapter.this.getColor(colorId));
        }
    }
}
