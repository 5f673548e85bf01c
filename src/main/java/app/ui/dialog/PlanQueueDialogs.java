/*
 * Builds a dialog where the user picks a work group from a collapsible list and types a subject,
 * then hands both to a listener. setData fills the list and preloads the current group name, id
 * and subject. Tapping the select row toggles the list, while tapping the dialog background or the
 * subject field hides it. Picking a list item stores its name and id and shows the name as the
 * title. Save dismisses the dialog and passes the stored group and the edited subject to the
 * listener, if one is set.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;
import app.ui.adapter.WorkGroupAdapter;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;

import com.briverex.store.R;
import com.briverex.store.http.api.WorkGroupsApi;

import java.util.List;

public final class PlanQueueDialogs {

    public interface PlanQueueListener {

        /**
         * Cancel handling forwards to PlanQueueDialogHelper by default, so implementers only have
         * to supply onConfirm.
         */
        default void onCancel(BaseDialog dialog) { PlanQueueDialogHelper.onPlanDialogEvent(this, dialog); }

        /**
         * Receives the group name and id as last set by setData or an item click, and the subject
         * text as it is at save time.
         */
        void onConfirm(BaseDialog dialog, String groupName, String groupId, String subject);
    }

    public static final class PlanQueueDialog extends BaseDialog.Builder<PlanQueueDialog>
                                                 implements BaseAdapter.OnItemClickListener {
        private WorkGroupAdapter adapter;
        private ConstraintLayout dialogRoot;
        private RecyclerView groupList;
        private TextView titleView;
        private LinearLayout selectLayout;
        private TextView saveView;
        private EditText subjectEdit;

        @Nullable
        private PlanQueueListener listener;

        /**
         * These stay null until setData or an item click sets them, and a save before either
         * passes nulls to onConfirm.
         */
        private String groupName, groupId;

        public PlanQueueDialog(Context context) {
            super(context);

            setContentView(R.layout.dialog_plan_queue);

            dialogRoot = findViewById(R.id.cl_dialog);
            selectLayout = findViewById(R.id.ll_to_select);
            titleView = findViewById(R.id.tv_title);
            subjectEdit = findViewById(R.id.et_subject);
            saveView = findViewById(R.id.tv_save);
            groupList = findViewById(R.id.rv_group);

            // The background, the select row and the save button all go through the single onClick
            // below.
            setOnClickListener(dialogRoot, selectLayout, saveView);
            adapter = new WorkGroupAdapter(context);
            adapter.setOnItemClickListener(this);
            groupList.setAdapter(adapter);

            subjectEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupList.getVisibility() == View.VISIBLE) {
                        groupList.setVisibility(View.GONE);
                    }
                }
            });

            // Fires on both gaining and losing focus, so the group list also closes when the
            // subject field loses focus.
            subjectEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (groupList.getVisibility() == View.VISIBLE) {
                        groupList.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // The stored name and id replace whatever setData preloaded, and closing the list here
            // means each pick needs another tap on the select row.
            final WorkGroupsApi.Bean item = adapter.getItem(position);
            groupName = item.getWorkgroupName();
            groupId = item.getWorkgroupId();
            titleView.setText(groupName);
            groupList.setVisibility(View.GONE);
        }

        public PlanQueueDialog setData(List<WorkGroupsApi.Bean> data, String name, String id, String subject) {
            adapter.setData(data);
            groupName = name;
            // name must not be null because isEmpty is called on it. An empty name shows a fixed
            // prompt as the title, while groupName is still stored as the empty string.
            titleView.setText(name.isEmpty() ? "选择生产组" : groupName);
            groupId = id;
            subjectEdit.setText(subject);
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            // Tapping outside the inner views only closes an open list; it does not dismiss the
            // dialog.
            if (v == dialogRoot) {
                if (groupList.getVisibility() == View.VISIBLE) {
                    groupList.setVisibility(View.GONE);
                }
                return;
            }

            if (v == selectLayout) {
                groupList.setVisibility(groupList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            }

            if (v == saveView) {
                // Dismisses before notifying, so the dialog closes even without a listener, and
                // onConfirm receives an already dismissed dialog.
                dismiss();
                if (listener == null) return;
                listener.onConfirm(getDialog(), groupName, groupId, subjectEdit.getText().toString());
            }
        }

        public PlanQueueDialog setListener(PlanQueueListener listener) {
            this.listener = listener;
            return this;
        }
    }

}
