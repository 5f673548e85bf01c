package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.common.BaseAdapter;
import com.briverex.store.R;
import com.briverex.store.http.api.AskLeaveHistoryApi;
import com.hjq.base.BaseDialog;

/**
 * Approval steps of a leave request: each row renders a step with a colored
 * top/bottom connector line, a status badge and the step's text.
 */
public final class LeaveRevokeAdapter extends BaseAdapter<AskLeaveHistoryApi.CheckBean> {

    private LeaveRevokeListener listener;

    public LeaveRevokeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public LeaveRevokeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LeaveRevokeHolder();
    }

    public final class LeaveRevokeHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView topImageView;
        private final ImageView statusImageView;
        private final ImageView bottomImageView;
        private final TextView titleTextView;
        private final TextView nameTextView;

        {
            topImageView = findViewById(R.id.iv_top);
            statusImageView = findViewById(R.id.iv_status);
            bottomImageView = findViewById(R.id.iv_bottom);
            titleTextView = findViewById(R.id.tv_title);
            nameTextView = findViewById(R.id.tv_name);
        }

        private LeaveRevokeHolder() {
            super(R.layout.item_leave_revoke);
        }

        @Override
        public void bind(int position) {
            AskLeaveHistoryApi.CheckBean item = getItem(position);
            nameTextView.setText(item.getWorkroleName() + ":" + item.getCheckerName());
            // The first row hides its top connector and the last row hides its bottom one. A
            // one-row list matches position 0 first, so only its top is hidden. A reused row shows
            // both again first.
            topImageView.setVisibility(View.VISIBLE);
            bottomImageView.setVisibility(View.VISIBLE);
            if (position == 0) {
                topImageView.setVisibility(View.INVISIBLE);
            } else {
                if (position == getCount() - 1) {
                    bottomImageView.setVisibility(View.INVISIBLE);
                }
                // The top connector takes the previous step's color: getCheck() == 1 gives
                // color_0C9FFF and any other value gives color_FF9433. This is the same mapping the
                // previous row used for its bottom connector, so the two segments match.
                AskLeaveHistoryApi.CheckBean previous = getItem(position - 1);
                if (previous.getCheck() == 1) {
                    topImageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_0C9FFF));
                } else {
                    topImageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FF9433));
                }
            }

            // One color resource is shared by the title and the name text.
            final int textColor;
            // getCheck() == 1 and getCheck() == 2 each have their own badge and label. Every other
            // value falls into the pending branch, where getOnCheck() == 1 picks between the two
            // pending labels.
            if (item.getCheck() == 1) {
                textColor = R.color.color_a7acb0;
                bottomImageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_0C9FFF));
                statusImageView.setBackgroundResource(R.drawable.shape_revoke_green_bg);
                titleTextView.setText("审批通过");
            } else if (item.getCheck() == 2) {
                textColor = R.color.color_132837;
                bottomImageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FF9433));
                statusImageView.setBackgroundResource(R.drawable.shape_revoke_red_bg);
                titleTextView.setText("已拒绝");
            } else {
                textColor = R.color.color_132837;
                bottomImageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FF9433));
                statusImageView.setBackgroundResource(R.drawable.shape_revoke_yello_bg);
                if (item.getOnCheck() == 1) {
                    titleTextView.setText("审批中");
                } else {
                    titleTextView.setText("待审批");
                }
            }

            titleTextView.setTextColor(ContextCompat.getColor(getContext(), textColor));
            nameTextView.setTextColor(ContextCompat.getColor(getContext(), textColor));
        }
    }

    public interface LeaveRevokeListener {
        default void onHeaderChanged(BaseDialog dialog) {
            LeaveRevokeListenerHelper.onHeaderChanged(this, dialog);
        }

        void bindAction(View.OnClickListener onClick, AskLeaveHistoryApi.Bean bean);
    }

    /**
     * Replaces any earlier listener. Null is accepted.
     */
    public void setListener(LeaveRevokeListener listener) {
        this.listener = listener;
    }
}
