/*
 * Shows one leave record in a dialog and reports the user's button choice to a caller-supplied
 * listener. The caller builds LeaveRevokeDialog, then calls bindRecord to fill the text fields and
 * choose which sections are visible from the status string, and setListener to receive the result.
 * Each of the three buttons first dismisses the dialog and then, if a listener is set, calls one
 * listener method. The listener's default methods chain so that an implementer can override only
 * onConfirm and onClose.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;
import app.ui.adapter.LeaveRevokeAdapter;

import com.briverex.store.R;
import com.briverex.store.http.api.AskLeaveHistoryApi;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseAdapter;

public final class LeaveRevokeDialogs {

    /**
     * Callbacks for the dialog's buttons. Every method has a default, so an empty implementation
     * compiles. onClose's default delegates to LeaveRevokeDialogHelper.
     */
    public interface LeaveRevokeListener {

        default void onConfirm(BaseDialog dialog) {
        }

        default void onClose(BaseDialog dialog) {
            LeaveRevokeDialogHelper.onClose(this, dialog);
        }

        /**
         * The pass button lands here, and by default it behaves like onConfirm.
         */
        default void onAgree(BaseDialog dialog) {
            onConfirm(dialog);
        }

        /**
         * The close button lands here, and by default it behaves like onClose, which in turn goes
         * to the helper.
         */
        default void onRefuse(BaseDialog dialog) {
            onClose(dialog);
        }
    }

    /**
     * A builder that owns the inflated views and, through bindRecord, the record being displayed.
     * Clicks reach onClick because the constructor registers the three buttons.
     */
    public final static class LeaveRevokeDialog extends BaseDialog.Builder<LeaveRevokeDialog>
            implements BaseAdapter.OnItemClickListener, BaseDialog.OnShowListener, BaseDialog.OnDismissListener {

        private LeaveRevokeListener listener;
        private TextView revokeButton;
        private TextView passButton;
        private TextView closeButton;
        private LeaveRevokeAdapter adapter;
        private AskLeaveHistoryApi.Bean bean;
        private LinearLayout nameLayout;
        private String status;
        private TextView askNameText;
        private TextView causeText;
        private LinearLayout approveLayout;
        private RecyclerView checkList;
        private TextView startTimeText;
        private TextView endTimeText;
        private TextView createTimeText;
        private TextView styleText;

        public LeaveRevokeDialog(Context context) {
            super(context);

            setContentView(R.layout.dialog_leave_revoke);

            styleText = findViewById(R.id.tv_style);
            nameLayout = findViewById(R.id.ll_name);
            askNameText = findViewById(R.id.tv_ask_name);
            causeText = findViewById(R.id.tv_ask_cause);
            startTimeText = findViewById(R.id.tv_start_time);
            endTimeText = findViewById(R.id.tv_end_time);
            createTimeText = findViewById(R.id.tv_create_time);
            revokeButton = findViewById(R.id.btn_revoke_commit);
            checkList = findViewById(R.id.rv_address_tab);
            approveLayout = findViewById(R.id.ll_approve);
            passButton = findViewById(R.id.btn_pass);
            closeButton = findViewById(R.id.btn_close);

            // Without this registration, taps on these buttons would never reach onClick.
            setOnClickListener(revokeButton, passButton, closeButton);

            // This adapter starts out with no data. bindRecord replaces it, so the check list
            // stays empty until a record is bound.
            adapter = new LeaveRevokeAdapter(context);
            adapter.setOnItemClickListener(this);
            checkList.setAdapter(adapter);
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

        }

        /**
         * Fills the reason and time fields from the bean, then chooses the layout by status. It
         * must be called before the dialog is shown. It returns this so that calls can be chained.
         */
        public LeaveRevokeDialog bindRecord(AskLeaveHistoryApi.Bean bean, String status) {
            this.bean = bean;
            this.status = status;
            causeText.setText(bean.getReason());
            startTimeText.setText(bean.getBegin());
            endTimeText.setText(bean.getEnd());
            createTimeText.setText(bean.getCreatedAt());

            // TextUtils.equals treats null as a value, so a null status matches neither branch.
            // Any status other than "1" or "10" leaves the title and every visibility as the
            // layout defines them.
            if (TextUtils.equals(this.status, "1")) {

                styleText.setText("审批");
                nameLayout.setVisibility(View.VISIBLE);
                askNameText.setText(bean.getName());
                approveLayout.setVisibility(View.VISIBLE);
                revokeButton.setVisibility(View.GONE);
            } else if (TextUtils.equals(this.status, "10")) {

                styleText.setText("请假申请");
                nameLayout.setVisibility(View.GONE);
                approveLayout.setVisibility(View.GONE);
                revokeButton.setVisibility(View.GONE);
            }

            // A fresh adapter is built and attached each time, so a second bindRecord call
            // replaces the previous check list instead of adding to it.
            adapter = new LeaveRevokeAdapter(getContext());
            adapter.setOnItemClickListener(this);
            adapter.setData(bean.getChecks());
            checkList.setAdapter(adapter);

            return this;
        }

        @Override
        public void onShow(BaseDialog dialog) {

        }

        @Override
        public void onDismiss(BaseDialog dialog) {

        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // In every branch the dialog is dismissed before the listener runs. A missing listener
            // just closes the dialog, and getDialog() is still passed after the dismiss.
            if (view == revokeButton) {

                dismiss();
                if (listener == null) {
                    return;
                }
                // Revoke calls onConfirm; pass calls onAgree, which hands on to onConfirm unless
                // the listener overrides it.
                listener.onConfirm(getDialog());
            } else if (view == passButton) {
                dismiss();
                if (listener == null) {
                    return;
                }

                listener.onAgree(getDialog());
            } else if (view == closeButton) {
                dismiss();
                if (listener == null) {
                    return;
                }

                listener.onRefuse(getDialog());
            }
        }

        public LeaveRevokeDialog setListener(LeaveRevokeListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
