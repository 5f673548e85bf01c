/*
 * Lets the user choose packages of a production plan to revoke, from a list filled by addPackage
 * or addPackages. Only packages whose isSend is 1 and whose isReceive is 0 can be toggled, either
 * by tapping a row or through the select-all icon. The selection flag is stored on each
 * PackageBean. Pressing save joins the selected po values with commas, or sends the word all when
 * every row is selected, and passes the result to OnRemovePlanListener.onConfirm before
 * dismissing.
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

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseAdapter;

import com.briverex.store.R;
import com.briverex.store.http.api.PlanPeodectDetialsApi;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *    desc   : 撤销生产计划弹窗
 */
public final class RemovePlanDialog {

    public static final class RemovePlanDialogBuilder
            extends BaseDialog.Builder<RemovePlanDialogBuilder>
            implements ItemEvents, BaseAdapter.OnItemClickListener {

        private RecyclerView packageList;
        private ImageView selectAllIcon;
        private TextView saveButton;

        private PackageDetailAdapter adapter;
        @Nullable private OnRemovePlanListener listener;
        /**
         * Accumulates every added package and is given to the adapter after each add. Row
         * positions from the adapter index into it, so both must keep the same order.
         */
        private List<PlanPeodectDetialsApi.PackageBean> packages = new ArrayList<>();
        /**
         * Drives the select-all icon: it is recomputed after each row toggle and flipped by the
         * select-all icon.
         */
        private boolean allSelected;
        private ConstraintLayout rootLayout;

        public RemovePlanDialogBuilder(Context context) {
            super(context);

            setContentView(R.layout.dialog_sremove_plan);

            rootLayout = findViewById(R.id.cl_dialog);
            selectAllIcon = findViewById(R.id.iv_package_all);
            packageList = findViewById(R.id.rv_status_list);
            saveButton = findViewById(R.id.tv_save);
            // The root layout, the select-all icon and the save button all send clicks to onClick,
            // which acts only on the icon and the save button.
            setOnClickListener(rootLayout,selectAllIcon, saveButton);

            adapter = new PackageDetailAdapter(context);
            adapter.setOnItemClickListener(this);
            packageList.setAdapter(adapter);
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View view, int position) {
            if (recyclerView == packageList) {
               PlanPeodectDetialsApi.PackageBean packageBean = packages.get(position);
                if (packageBean.getIsSend()==1&&packageBean.getIsReceive()==0){
                    packageBean.setSelect(!packageBean.isSelect());
                    adapter.notifyItemChanged(position);
                    // Checks every package, eligible or not, so allSelected becomes true only when
                    // all of them are selected, and the icon follows it.
                    boolean allSelect = true;
                    for (int i = 0; i < packages.size(); i++) {
                        if (!packages.get(i).isSelect()) {
                            allSelect = false;
                        }
                    }
                    allSelected = allSelect;
                    selectAllIcon.setImageResource(allSelect ? R.drawable.checkbox_checked_ic : R.drawable.compound_normal_ic);
                }else {
                    toast("无法撤销该包");
                }

            }
        }

        @Override
        public void toast(int id) {
            // Each toast overload passes this builder and its argument on to DialogEventHelper.
            DialogEventHelper.toast(this, id);
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            if (view == selectAllIcon) {
                // The icon and the flags follow the state before the flip: when allSelected was
                // false, every eligible package becomes selected and the icon shows checked.
                // Ineligible packages keep their flag either way.
                selectAllIcon.setImageResource(allSelected ? R.drawable.compound_normal_ic : R.drawable.checkbox_checked_ic);
                for (int i = 0; i < packages.size(); i++) {
                    if (packages.get(i).getIsSend()==1&&packages.get(i).getIsReceive()==0){
                        packages.get(i).setSelect(!allSelected);
                    }


                }
                adapter.notifyDataSetChanged();
                // Flipped last, because the icon and the loop above read the old value.
                allSelected = !allSelected;
            } else if (view == saveButton) {
                if (listener != null) {
                    StringBuilder sb = new StringBuilder();
                    // Reads the selection from the adapter's items, not from the packages list,
                    // and follows each selected po with a comma.
                    for (int i = 0; i < adapter.getCount(); i++) {
                        PlanPeodectDetialsApi.PackageBean bean = adapter.getItem(i);
                        if (bean.isSelect()) {
                            sb.append(bean.getPo());
                            sb.append(",");
                        }
                    }
                    // With nothing selected there is nothing to revoke, and the dialog stays open.
                    if (sb.length() == 0) {
                        toast("请先选择包");
                        return;
                    }
                    // split drops the trailing empty piece, so selecting 3 of 3 rows gives length
                    // 3 and sends all, while selecting p1 and p3 out of 3 sends only those po
                    // values.
                    if (sb.toString().split(",").length==adapter.getCount()){
                        listener.onConfirm(getDialog(),"all");
                    }else {
                        // Removes the trailing comma, turning p1,p3, into p1,p3.
                        String ids = sb.substring(0,sb.length() - 1).toString();
                        listener.onConfirm(getDialog(),ids);
                    }
                }
                // Runs whether or not a listener is set, so without one, save just closes the
                // dialog.
                dismiss();
            }
        }

        /**
         * Each add resets the adapter's data to the whole accumulated list.
         */
        public RemovePlanDialogBuilder addPackage(PlanPeodectDetialsApi.PackageBean bean) {
            packages.add(bean);
            adapter.setData(packages);
            return this;
        }

        public RemovePlanDialogBuilder addPackages(List<PlanPeodectDetialsApi.PackageBean> list) {
            packages.addAll(list);
            adapter.setData(packages);
            return this;
        }

        public RemovePlanDialogBuilder setOnRemoveListener(OnRemovePlanListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void toast(Object object) {
            DialogEventHelper.toast(this, object);
        }

        @Override
        public void toast(CharSequence text) {
            DialogEventHelper.toast(this, text);
        }
    }

    /**
     * 取消生产计划监听
     */
    public interface OnRemovePlanListener {

        /**
         * 取消
         */
        default void onCancel(BaseDialog dialog) { RemovePlanDialogHelper.onRemovePlanEvent(this, dialog); }

        /**
         * 确认
         */
        void onConfirm(BaseDialog dialog, String id);
    }
}
