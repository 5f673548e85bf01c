/*
 * Lets the user print either whole packages with a copy count or single pieces of one package.
 * setPackage or setPackages must run before use: they fill the package list and the group picker
 * with the same bean objects and generate pieces from a bean. onClick switches between the two
 * modes and toggles select-all; on save it checks the selection and calls PrinterHelper before
 * dismissing. onItemClick toggles single rows, keeps the select-all flags and icons in step, and
 * rebuilds the pieces when another group is chosen.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.events.ItemEvents;
import app.aop.SingleClick;
import app.ui.common.PrinterHelper;
import app.ui.adapter.PackageDetailAdapter;
import app.ui.adapter.PiecesDetailAdapter;
import app.ui.adapter.PackageSelectAdapter;

import com.briverex.store.R;
import com.briverex.store.http.api.PlanPeodectDetialsApi;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择方案中的包或单件，并打印
 */

public final class SelectPlanPoDialog {

    /**
     * Event callbacks for this dialog: onConfirm must be implemented, while onCancel defaults to
     * an empty static helper.
     */
    public interface Listener {

        /**
         * 点击取消
         *
         * @param dialog
         */
        default void onCancel(com.hjq.base.BaseDialog dialog) {
            SelectPlanPoDialogKt.onCancel(this, dialog);
        }

        /**
         * 点击确定
         *
         * @param dialog
         */
        void onConfirm(com.hjq.base.BaseDialog dialog, String batchNo, String msg, String code);
    }

    public static final class Builder
            extends com.hjq.base.BaseDialog.Builder<Builder>
            implements com.hjq.base.BaseAdapter.OnItemClickListener, ItemEvents {

        /**
         * packageBeans and groupBeans receive the same bean objects, so a selection flag set
         * through one list is seen through the other.
         */
        private List<PlanPeodectDetialsApi.PackageBean> packageBeans = new ArrayList<>();

        private List<PlanPeodectDetialsApi.PackageBean> groupBeans = new ArrayList<>();
        /**
         * Generated by populatePieces from one package, and replaced rather than appended to
         * whenever a group is chosen.
         */
        private List<PlanPeodectDetialsApi.PackageBean> piecesBeans = new ArrayList<>();
        private String planId;
        /**
         * True shows the package panel and the copy-count field, and false shows the pieces panel.
         * The flag decides which branch the save button runs.
         */
        private boolean packageMode = true;
        /**
         * Each flag mirrors its select-all icon and is recomputed after every single-row toggle.
         */
        private boolean packageAllSelected;
        private boolean piecesAllSelected;

        private ConstraintLayout rootLayout;
        private LinearLayout packageLayout;
        private LinearLayout piecesLayout;
        private ImageView packageCheck;
        private ImageView piecesCheck;
        private EditText numberInput;
        private LinearLayout numberLayout;
        private LinearLayout packageCenterLayout;
        private RelativeLayout piecesContainer;
        private ImageView packageAllCheck;
        private RecyclerView statusList;
        private LinearLayout selectLayout;
        private TextView titleView;
        private RecyclerView groupList;
        private ImageView piecesAllCheck;
        private RecyclerView piecesList;
        private TextView saveButton;
        private PackageDetailAdapter packageAdapter;
        private PackageSelectAdapter groupAdapter;
        private PiecesDetailAdapter piecesAdapter;
        /**
         * 事件监听
         */
        @androidx.annotation.Nullable
        private Listener listener;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_select_plan);

            rootLayout = findViewById(R.id.cl_dialog);
            packageLayout = findViewById(R.id.ll_package);
            piecesLayout = findViewById(R.id.ll_pieces);

            packageCheck = findViewById(R.id.iv_package);
            piecesCheck = findViewById(R.id.iv_pieces);
            numberInput = findViewById(R.id.et_number);
            numberLayout = findViewById(R.id.ll_number);
            packageCenterLayout = findViewById(R.id.ll_package_center);
            packageAllCheck = findViewById(R.id.iv_package_all);
            statusList = findViewById(R.id.rv_status_list);
            piecesContainer = findViewById(R.id.rl_pieces);
            selectLayout = findViewById(R.id.ll_to_select);
            titleView = findViewById(R.id.tv_title);
            groupList = findViewById(R.id.rv_group);
            piecesAllCheck = findViewById(R.id.iv_pieces_all);
            piecesList = findViewById(R.id.rv_pieces);
            saveButton = findViewById(R.id.tv_save);

            // rootLayout is registered too, so a tap on the dialog background reaches onClick,
            // matches no branch and only closes the group list.
            setOnClickListener(rootLayout, packageLayout, piecesLayout, selectLayout, packageAllCheck, piecesAllCheck, saveButton);

            // All three adapters report item clicks to this builder, and onItemClick tells them
            // apart by comparing the RecyclerView.
            packageAdapter = new PackageDetailAdapter(context);
            packageAdapter.setOnItemClickListener(this);
            statusList.setAdapter(packageAdapter);

            groupAdapter = new PackageSelectAdapter(context);
            groupAdapter.setOnItemClickListener(this);
            groupList.setAdapter(groupAdapter);

            piecesAdapter = new PiecesDetailAdapter(context);
            piecesAdapter.setOnItemClickListener(this);
            piecesList.setAdapter(piecesAdapter);
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // Any registered click first hides an open group list, so tapping elsewhere closes the
            // dropdown; only selectLayout reopens it.
            if (groupList.getVisibility() == View.VISIBLE) {
                groupList.setVisibility(View.INVISIBLE);
            }
            if (view == packageLayout) {
                packageMode = true;
                numberLayout.setVisibility(View.VISIBLE);
                packageCheck.setImageResource(R.drawable.checkbox_checked_ic);
                piecesCheck.setImageResource(R.drawable.compound_normal_ic);
                packageCenterLayout.setVisibility(View.VISIBLE);
                piecesContainer.setVisibility(View.INVISIBLE);
            } else if (view == piecesLayout) {
                packageMode = false;
                numberLayout.setVisibility(View.GONE);
                packageCheck.setImageResource(R.drawable.compound_normal_ic);
                piecesCheck.setImageResource(R.drawable.checkbox_checked_ic);
                packageCenterLayout.setVisibility(View.INVISIBLE);
                piecesContainer.setVisibility(View.VISIBLE);
            } else if (view == packageAllCheck) {
                // The icon is chosen from the old flag before the flip. With the flag false, the
                // icon turns checked, every package is selected and the flag becomes true. On an
                // empty list only the icon and the flag change.
                packageAllCheck.setImageResource(packageAllSelected ? R.drawable.compound_normal_ic : R.drawable.checkbox_checked_ic);
                for (int i = 0; i < packageBeans.size(); i++) {
                    packageBeans.get(i).setSelect(!packageAllSelected);
                }
                packageAdapter.notifyDataSetChanged();
                packageAllSelected = !packageAllSelected;
            } else if (view == piecesAllCheck) {
                // Same toggle as for packages, applied to the generated pieces.
                piecesAllCheck.setImageResource(piecesAllSelected ? R.drawable.compound_normal_ic : R.drawable.checkbox_checked_ic);
                for (int i = 0; i < piecesBeans.size(); i++) {
                    piecesBeans.get(i).setSelect(!piecesAllSelected);
                }
                piecesAdapter.notifyDataSetChanged();
                piecesAllSelected = !piecesAllSelected;
            } else if (view == saveButton) {
                //打印
                if (packageMode) {
                    // Scans the whole list, and one selected package is enough to continue.
                    boolean isSelect = false;
                    for (int i = 0; i < packageBeans.size(); i++) {
                        if (packageBeans.get(i).isSelect()) {
                            isSelect = true;
                        }
                    }
                    if (!isSelect) {
                        toast("请先选择包");
                        return;
                    }
                    // Empty input, zero in any form and counts past int range are rejected before
                    // the text is parsed as the copy count.
                    if (!numberInput.getText().toString().matches("0*[1-9][0-9]{0,8}")) {
                        toast("请输入打印数量");
                        return;
                    }
                    // Input that passed the check parses without overflow: "0012" gives 12 copies,
                    // and the largest accepted value is 999999999. The adapter's data is passed
                    // together with planId.
                    PrinterHelper.printPackageCopies(packageAdapter.getData(), planId, Integer.parseInt(numberInput.getText().toString()));
                } else {
                    boolean isSelect = false;
                    for (int i = 0; i < piecesBeans.size(); i++) {
                        if (piecesBeans.get(i).isSelect()) {
                            isSelect = true;
                        }
                    }
                    if (!isSelect) {
                        toast("请先选择衣服");
                        return;
                    }
                    // Pieces mode has no copy count, so the piece data and planId are handed over
                    // directly.
                    PrinterHelper.printSelectedPackages(piecesAdapter.getData(), planId);
                }
                // Reached only after a print call, because each failed check returns early and
                // leaves the dialog open.
                dismiss();
            } else if (view == selectLayout) {
                groupList.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            if (groupList.getVisibility() == View.VISIBLE) {
                groupList.setVisibility(View.INVISIBLE);
            }
            if (recyclerView == statusList) {
                // Toggles the tapped row, then rescans every bean so the flag is true only when
                // none is unselected. With three packages and two selected, selecting the third
                // sets the flag and checks the icon, and deselecting any one clears them again.
                packageBeans.get(position).setSelect(!packageBeans.get(position).isSelect());
                packageAdapter.notifyItemChanged(position);
                boolean allSelect = true;
                for (int i = 0; i < packageBeans.size(); i++) {
                    if (!packageBeans.get(i).isSelect()) {
                        allSelect = false;
                    }
                }
                packageAllSelected = allSelect;
                packageAllCheck.setImageResource(packageAllSelected ? R.drawable.checkbox_checked_ic : R.drawable.compound_normal_ic);
            } else if (recyclerView == groupList) {
                // Choosing a group hides the list with GONE and regenerates the pieces from that
                // bean, which clears the piece selection and the select-all icon. The title then
                // shows that bean's po.
                groupList.setVisibility(View.GONE);
                populatePieces(groupBeans.get(position));
                titleView.setText(new StringBuilder("包号：").append(groupBeans.get(position).getPo()).toString());
            } else if (recyclerView == piecesList) {
                // Same per-row toggle and all-selected rescan as for packages, run against the
                // piece list.
                piecesBeans.get(position).setSelect(!piecesBeans.get(position).isSelect());
                piecesAdapter.notifyItemChanged(position);
                boolean allSelect = true;
                for (int i = 0; i < piecesBeans.size(); i++) {
                    if (!piecesBeans.get(i).isSelect()) {
                        allSelect = false;
                    }
                }
                piecesAllSelected = allSelect;
                piecesAllCheck.setImageResource(piecesAllSelected ? R.drawable.checkbox_checked_ic : R.drawable.compound_normal_ic);
            }
        }

        /**
         * Adds a single package, and with only one group there is nothing to choose, so the group
         * selector is hidden. Repeated calls append to both lists, while the title still reads the
         * first bean's po.
         */
        public Builder setPackage(PlanPeodectDetialsApi.PackageBean bean, String planId){
            packageBeans.add(bean);
            groupBeans.add(bean);
            packageAdapter.setData(packageBeans);
            groupAdapter.setData(groupBeans);
            titleView.setText(new StringBuilder("包号：").append(groupBeans.get(0).getPo()).toString());
            populatePieces(bean);
            this.planId = planId;
            //隐藏包组列表
            selectLayout.setVisibility(View.GONE);
            return this;
        }

        /**
         * The list must hold at least one bean, because packages.get(0) throws on an empty list.
         * Beans are appended to whatever earlier calls added.
         */
        public Builder setPackages(List<PlanPeodectDetialsApi.PackageBean> packages, String planId) {
            packageBeans.addAll(packages);
            groupBeans.addAll(packages);
            packageAdapter.setData(packageBeans);
            groupAdapter.setData(groupBeans);
            titleView.setText(new StringBuilder("包号：").append(groupBeans.get(0).getPo()).toString());
            populatePieces(packages.get(0));
            this.planId = planId;
            return this;
        }

        /**
         * Builds bean.getNum() piece entries that copy the package fields, with a four-digit sequence:
         * i = 0 gives "0001", i = 11 gives "0012". Numbers above 9999 keep all their digits. If
         * getNum() is zero or less, the list is left empty.
         */
        private void populatePieces(PlanPeodectDetialsApi.PackageBean bean) {
            // Cleared first so that switching groups replaces the pieces instead of appending to
            // them; the new pieces start unselected, and so does the all flag.
            piecesBeans.clear();
            piecesAllSelected = false;
            piecesAllCheck.setImageResource(R.drawable.compound_normal_ic);
            DecimalFormat decimalFormat = new DecimalFormat("0000");
            for (int i = 0; i < bean.getNum(); i++) {
                // Each piece is a new bean, so selecting a piece leaves the package bean's own
                // flag untouched; only the serial differs between pieces.
                PlanPeodectDetialsApi.PackageBean piecesItem = new PlanPeodectDetialsApi.PackageBean();
                piecesItem.setColor(bean.getColor());
                piecesItem.setColorCode(bean.getColorCode());
                piecesItem.setNo(bean.getNo());
                piecesItem.setPo(bean.getPo());
                piecesItem.setProduceId(bean.getProduceId());
                piecesItem.setSize(bean.getSize());
                piecesItem.setSerial(decimalFormat.format(i + 1));
                piecesBeans.add(piecesItem);

            }
            piecesAdapter.setData(piecesBeans);
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public com.hjq.base.BaseDialog create() {
            return super.create();
        }
    }

}
