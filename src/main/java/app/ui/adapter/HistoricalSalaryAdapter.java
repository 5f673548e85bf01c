/*
 * Shows one MyWageApi.Bean per row in item_historical_salary. The holder finds six text views
 * once, and bind copies six Bean values into them as they are, with no formatting.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briverex.store.R;
import com.briverex.store.http.api.MyWageApi;

import app.common.BaseAdapter;

public final class HistoricalSalaryAdapter extends BaseAdapter<MyWageApi.Bean> {

    public HistoricalSalaryAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public HistoricalSalaryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new HistoricalSalaryHolder();
    }

    public final class HistoricalSalaryHolder extends BaseAdapter<?>.ViewHolder {
        private final TextView styleView;
        private final TextView allView;
        private final TextView rateView;
        private final TextView salaryView;
        private final TextView otherView;
        private final TextView deductionView;

        private HistoricalSalaryHolder() {
            // The text each view shows is decided by this layout, so renaming or removing an id
            // here breaks the matching findViewById call.
            super(R.layout.item_historical_salary);
            styleView = findViewById(R.id.tv_style);
            allView = findViewById(R.id.tv_all);
            rateView = findViewById(R.id.tv_rate);
            salaryView = findViewById(R.id.tv_salary);
            otherView = findViewById(R.id.tv_other);
            deductionView = findViewById(R.id.tv_deduction);
        }

        @Override
        public void bind(int position) {
            // The date goes to tv_style, getSum to tv_all, getWageJijian to tv_rate, getWageBase
            // to tv_salary, getWageOther to tv_other and getDeductionClock to tv_deduction. The
            // view ids therefore do not always match the field they show.
            MyWageApi.Bean item = getItem(position);

            styleView.setText(item.getDate());
            allView.setText(item.getSum());
            rateView.setText(item.getWageJijian());
            salaryView.setText(item.getWageBase());
            otherView.setText(item.getWageOther());
            deductionView.setText(item.getDeductionClock());
        }
    }
}
