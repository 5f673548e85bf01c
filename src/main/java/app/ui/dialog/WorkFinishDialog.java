/*
 * Shows one work item's details and its procedure list, lets the user pick a procedure, and then
 * confirms completion. setWorkInfo fills the text views and hands the procedure list to
 * WorkFinishAdapter. Row clicks come back to the builder, which moves the selection flag on the
 * ProcedureBean objects and records the clicked procedure's sort value. The finish button passes
 * that sort value to OnWorkFinishListener.onFinish and dismisses the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;
import app.ui.adapter.WorkFinishAdapter;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseAdapter;

import com.briverex.store.R;
import com.briverex.store.http.api.WorkInfoApi;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 作业完成弹窗
 */
public final class WorkFinishDialog {

    public static final class WorkFinishDialogBuilder
            extends BaseDialog.Builder<WorkFinishDialogBuilder>
            implements BaseDialog.OnDismissListener,
            BaseDialog.OnCancelListener,
            BaseAdapter.OnItemClickListener {

        private WorkFinishAdapter adapter;

        private TextView styleText;
        private TextView infoText;
        private TextView packageText;
        private TextView numText;
        private RecyclerView procedureList;
        private TextView finishButton;
        /**
         * selected and selectedId hold the new state and sort value of the last clicked procedure
         * with status 0; selectedId stays 0 until such a click happens.
         */
        private boolean selected;
        private int selectedId;
        private ArrayList<String> selectedNames = new ArrayList<>();
        private OnWorkFinishListener listener;
        private List<WorkInfoApi.ProcedureBean> procedures;

        public WorkFinishDialogBuilder(Context context) {
            super(context);

            setContentView(R.layout.dialog_work_finish);

            styleText = findViewById(R.id.tv_style);
            infoText = findViewById(R.id.tv_info);
            packageText = findViewById(R.id.tv_package);
            numText = findViewById(R.id.tv_num);
            procedureList = findViewById(R.id.rv_address_tab);
            finishButton = findViewById(R.id.tv_finish);
            setOnClickListener(finishButton);
            adapter = new WorkFinishAdapter(context);
            adapter.setOnItemClickListener(this);
            procedureList.setAdapter(adapter);
        }

        @Override
        public void onDismiss(BaseDialog dialog) {

        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View view, int position) {
            WorkInfoApi.ProcedureBean procedure = adapter.getItem(position);
            // Only procedures with status 0 respond; any other status leaves the flags and
            // selectedId unchanged.
            if (procedure.getStatus() == 0) {
                selected = !procedure.isSelect();
                selectedId = procedure.getSort();
                // When the tapped procedure was already selected, selected becomes false and the
                // loop is skipped, so the flags stay as they were while selectedId still takes
                // this procedure's sort.
                if (selected) {
                    // Walks procedures by adapter position, so this list and the adapter
                    // data must be in the same order. setWorkInfo must have run first, or
                    // procedures is null here.
                    for (int i = 0; i < procedures.size(); i++) {
                        WorkInfoApi.ProcedureBean  procedureBean = procedures.get(i);
                        if (i == position) {
                            procedureBean.setSelect(!procedure.isSelect());
                        } else {
                            procedureBean.setSelect(false);
                        }

                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

        public void onCancel(BaseDialog dialog) {

        }

        public WorkFinishDialogBuilder setWorkInfo(WorkInfoApi.Bean bean) {
            styleText.setText("剪裁单编号：" + bean.getProduceId());
            // Joins number, color and size with slashes, for example A1/red/L.
            infoText.setText(bean.getNo() + "/" + bean.getColor() + "/" + bean.getSize());
            packageText.setText(bean.getPo());
            numText.setText(bean.getNum());
            // Kept for onItemClick, which indexes it by adapter position.
            procedures = bean.getProcedures();
            adapter.setData(procedures);
            return this;
        }

        public WorkFinishDialogBuilder setOnFinishListener(OnWorkFinishListener finishListener) {
            this.listener = finishListener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // Without a listener the click does nothing and the dialog stays open. Otherwise the
            // stored sort value is sent, which is 0 if no procedure was ever selected.
            if (view == finishButton) {
                if (listener == null) {
                    return;
                }
                listener.onFinish(getDialog(), selectedId);
                dismiss();
            }

        }
    }

    public interface OnWorkFinishListener {

        /**
         * 取消
         */
        default void onCancel(BaseDialog dialog) {
            // The default cancel handler forwards to WorkFinishDialogHelper, whose hook has an
            // empty body.
            WorkFinishDialogHelper.onWorkFinishEvent(this, dialog);
        }

        /**
         * 完成
         */
        void onFinish(BaseDialog dialog,int id);
    }
}
