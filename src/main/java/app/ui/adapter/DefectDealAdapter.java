/*
 * Lists DealDefectApi.Bean records in item_deal_defective rows. Each holder caches its four text
 * views when it is created. bind fills them from the record at the position: a labelled getCo
 * value, a coloured status label, a slash-joined getNo/getColor/getSize line and the date.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briverex.store.R;
import com.briverex.store.http.api.DealDefectApi;

import app.common.BaseAdapter;

/**
 * des:次品处理
 */
public final class DefectDealAdapter extends BaseAdapter<DealDefectApi.Bean> {
    public DefectDealAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public DefectDealHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new DefectDealHolder();
    }

    public final class DefectDealHolder extends BaseAdapter<?>.ViewHolder {
        private final TextView styleView;
        private final TextView statusView;
        private final TextView infoView;
        private final TextView timeView;

        private DefectDealHolder() {
            super(R.layout.item_deal_defective);
            styleView = findViewById(R.id.tv_style);
            statusView = findViewById(R.id.tv_status);
            infoView = findViewById(R.id.tv_info);
            timeView = findViewById(R.id.tv_time);
        }

        @Override
        public void bind(int position) {
            DealDefectApi.Bean item = getItem(position);

            styleView.setText(new StringBuilder("衣服编号：")
                    .append(item.getCo())
                    .toString());

            // Status 0 is shown as unprocessed in color_ff6565. Status 1 is shown as processed and
            // 2 as in progress, both in color_3BCD9E. Any other value sets neither text nor
            // colour, so the view keeps whatever it showed after its last bind.
            if(item.getStatus() == 0){
                statusView.setTextColor(getColor(R.color.color_ff6565));
                statusView.setText("未处理");
            }else if(item.getStatus() == 1){
                statusView.setTextColor(getColor(R.color.color_3BCD9E));
                statusView.setText("已处理");
            }else if(item.getStatus() == 2){
                statusView.setTextColor(getColor(R.color.color_3BCD9E));
                statusView.setText("处理中");
            }

            // Plain concatenation joins the three parts, e.g. no "A1", colour "red" and size "M"
            // give "A1/red/M", and a null part appears as "null".
            infoView.setText(item.getNo()+"/"+item.getColor()+"/"+item.getSize());
            timeView.setText(item.getDate());

        }
    }
}
