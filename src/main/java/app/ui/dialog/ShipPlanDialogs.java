/*
 * Lists a plan's packages for the user to select and hands the list back on confirm.
 * ShipPlanDialog keeps a packages list that it passes to PackageDetailAdapter. Row clicks toggle
 * one package's select flag and recompute the allSelected flag, and the select-all icon flips
 * every package at once. The save button gives the whole list to ShipPlanListener.onConfirm and
 * then dismisses the dialog. The toast overloads of ItemEvents all delegate to DialogEventHelper.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.action.DialogEventHelper;
import app.events.ItemEvents;
import app.aop.SingleClick;
import app.ui.adapter.PackageDetailAdapter;

import com.briverex.store.R;
import com.briverex.store.http.api.PlanPeodectDetialsApi;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ShipPlanDialogs {

    /**
     * onConfirm is the one method without a default. onCancel delegates to ShipPlanDialogHelper.
     */
    public interface ShipPlanListener {

        default void onCancel(BaseDialog dialog) { ShipPlanDialogHelper.onCancel(this, dialog); }

        void onConfirm(BaseDialog dialog, List<PlanPeodectDetialsApi.PackageBean> planDetailsProducts);
    }

    public final static class ShipPlanDialog extends BaseDialog.Builder<ShipPlanDialog>
            implements ItemEvents, BaseAdapter.OnItemClickListener {

        @Nullable
        private ShipPlanListener listener;
        /**
         * This list is the source of the selection state. Each bean's isSelect flag carries the
         * user's choice, and the same list is handed to the adapter and to onConfirm.
         */
        private List<PlanPeodectDetialsApi.PackageBean> packages = new ArrayList<>();
        /**
         * True only when every package is selected. Both click handlers keep it in step with the
         * icon.
         */
        private boolean allSelected;
        private ConstraintLayout layout;
        private ImageView selectAllIcon;
        private RecyclerView packageList;
        private TextView saveButton;
        private PackageDetailAdapter adapter;

        public ShipPlanDialog(Context context) {
            super(context);

            setContentView(R.layout.dialog_sremove_plan);

            layout = findViewById(R.id.cl_dialog);
            selectAllIcon = findViewById(R.id.iv_package_all);
            packageList = findViewById(R.id.rv_status_list);
            saveButton = findViewById(R.id.tv_save);
            saveButton.setText("确定发货");
            // The save button's label is set in code, overriding whatever the layout provides.
            setOnClickListener(layout, selectAllIcon, saveButton);

            adapter = new PackageDetailAdapter(context);
            adapter.setOnItemClickListener(this);
            packageList.setAdapter(adapter);
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // The guard ignores clicks from any other RecyclerView. The toggled position indexes
            // packages directly, so the adapter rows must match that list in order.
            if (recyclerView == packageList) {
                packages.get(position).setSelect(!packages.get(position).isSelect());
                adapter.notifyItemChanged(position);

                boolean tempAllSelected = true;

                // A full scan follows each toggle. For example, with three packages, selecting the
                // last unselected one leaves no false flag, so allSelected becomes true and the
                // icon switches to checked.
                for (int i = 0; i < packages.size(); i++) {
                    if (!packages.get(i).isSelect()) {
                        tempAllSelected = false;
                    }
                }

                allSelected = tempAllSelected;

                if (allSelected) {
                    selectAllIcon.setImageResource(R.drawable.checkbox_checked_ic);
                } else {
                    selectAllIcon.setImageResource(R.drawable.compound_normal_ic);
                }
            }
        }

        @Override
        public void toast(int id) {
            DialogEventHelper.toast(this, id);
        }

        /**
         * Both add methods append to packages and pass that list to the adapter again, so the rows
         * always show the accumulated list.
         */
        public ShipPlanDialog addPackage(PlanPeodectDetialsApi.PackageBean bean) {
            packages.add(bean);
            adapter.setData(packages);

            return this;
        }

        public ShipPlanDialog addPackages(List<PlanPeodectDetialsApi.PackageBean> beans) {
            packages.addAll(beans);
            adapter.setData(packages);

            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            if (view == selectAllIcon) {
                // The icon is chosen from the old flag before the flag is flipped. If 2 of 3
                // packages are selected, allSelected is false, so all 3 are set to true, the icon
                // becomes checked, and the flag becomes true.
                if (allSelected) {
                    selectAllIcon.setImageResource(R.drawable.compound_normal_ic);
                } else {
                    selectAllIcon.setImageResource(R.drawable.checkbox_checked_ic);
                }

                for (int i = 0; i < packages.size(); i++) {
                    packages.get(i).setSelect(!allSelected);
                }

                // A full refresh is needed because every row's flag may have changed.
                adapter.notifyDataSetChanged();
                allSelected = !allSelected;

            } else if (view == saveButton) {
                // The full list is passed, including unselected packages. The listener runs before
                // the dismiss, and with no listener the button only closes the dialog.
                if (listener != null) {
                    listener.onConfirm(getDialog(), packages);
                }
                dismiss();
            }

        }

        public ShipPlanDialog setListener(ShipPlanListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * {@link ItemEvents}
         */
        @Override
        public void toast(Object value) {
            DialogEventHelper.toast(this, value);
        }

        /**
         * {@link ItemEvents}
         */
        @Override
        public void toast(CharSequence text) {
            DialogEventHelper.toast(this, text);
        }
    }
}
