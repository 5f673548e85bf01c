/*
 * Builds a dialog from dialog_number_details that lists wage work entries in a RecyclerView
 * through a MyWageAdapter. The constructor sets the layout, wires the list to a new adapter and
 * registers two clickable views. Callers then pass entries through setWorks before showing. A
 * click on either registered view dismisses the dialog. The show, dismiss and item-click callbacks
 * do nothing, and setTitleText returns the builder without storing the text.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;
import app.ui.adapter.MyWageAdapter;

import com.briverex.store.R;
import com.briverex.store.http.api.MyCurrentWageApi;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public final class NumberDetailsDialog {

    /**
     * Callback pair: a cancel notice and a selection carrying three strings, each with the dialog
     * that produced it.
     */
    public interface OnListener {

        void onCancel(BaseDialog dialog);

        void onSelected(BaseDialog dialog, String first, String second, String third);
    }

    public static final class NumberDetailsDialogBuilder
            extends BaseDialog.Builder<NumberDetailsDialogBuilder>
            implements
            BaseDialog.OnShowListener,
            BaseDialog.OnDismissListener,
            BaseAdapter.OnItemClickListener {

        private final RecyclerView worksList;
        private MyWageAdapter worksAdapter;
        private ArrayList<String> tabNames = new ArrayList<>();

        public NumberDetailsDialogBuilder(Context context) {
            super(context);
            setContentView(R.layout.dialog_number_details);
            worksList = findViewById(R.id.rv_address_tab);
            // Registers both the view with id view and the close icon with this builder's onClick,
            // so tapping either one closes the dialog.
            setOnClickListener(R.id.view, R.id.iv_close);
            worksAdapter = new MyWageAdapter(context);
            // The builder itself receives row clicks; the adapter must be attached before the list
            // is shown.
            worksAdapter.setOnItemClickListener(this);
            worksList.setAdapter(worksAdapter);
        }

        @Override
        public void onShow(BaseDialog dialog) {

        }

        @Override
        public void onDismiss(BaseDialog dialog) {

        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

        }

        /**
         * Hands the list to the adapter and returns the builder for chaining. It relies on the
         * adapter created in the constructor and can be called again to replace the rows.
         */
        public NumberDetailsDialogBuilder setWorks(List<MyCurrentWageApi.Works> list) {
            worksAdapter.setData(list);
            return this;
        }

        /**
         * Resolves the string resource and forwards it to setTitleText, so both title setters
         * return the same builder.
         */
        public NumberDetailsDialogBuilder setTitleRes(@StringRes int id) {
            return setTitleText(getString(id));
        }

        /**
         * No branch on the view's id: whichever registered view was tapped, the dialog is
         * dismissed.
         */
        @SingleClick
        @Override
        public void onClick(View view) {
            dismiss();
        }

        public NumberDetailsDialogBuilder setTitleText(CharSequence sequence) {
            return this;
        }
    }
}
