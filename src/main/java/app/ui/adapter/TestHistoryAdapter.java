/*
 * Lists TestHistoryApi.Bean inspection records in item_test_all rows. The holder caches four text
 * views. bind writes a labelled getCo value, a status label taken from getCheck, the slash-joined
 * getNo/getColor/getSize and the date.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briverex.store.R;
import com.briverex.store.http.api.TestHistoryApi;

import app.common.BaseAdapter;

/**
 * des:质检--检测记录
 */
public final class TestHistoryAdapter extends BaseAdapter<TestHistoryApi.Bean> {

    public TestHistoryAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public TestHistoryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new TestHistoryHolder();
    }

    public final class TestHistoryHolder extends BaseAdapter<?>.ViewHolder {
        private final TextView styleView;
        private final TextView statusView;
        private final TextView infoView;
        private final TextView timeView;

        private TestHistoryHolder() {
            super(R.layout.item_test_all);
            styleView = findViewById(R.id.tv_style);
            statusView = findViewById(R.id.tv_status);
            infoView = findViewById(R.id.tv_info);
            timeView = findViewById(R.id.tv_time);

        }

        @Override
        public void bind(int position) {
            TestHistoryApi.Bean item = getItem(position);

            // The fixed garment-number label comes before getCo, and a null value is appended as
            // "null".
            styleView.setText(new StringBuilder("衣服编号：")
                    .append(item.getCo())
                    .toString());

            // getCheck 1 is shown as passed and 3 as defective and handled, both in color_3BCD9E.
            // 2 is shown as defective and unhandled in color_ff6565. Any other value sets nothing,
            // so the view keeps the text and colour from its last bind.
            if(item.getCheck() == 1){
                statusView.setTextColor(getColor(R.color.color_3BCD9E));
                statusView.setText("合格");
            }else if(item.getCheck() == 2){
                statusView.setTextColor(getColor(R.color.color_ff6565));
                statusView.setText("次品未处理");
            }else if(item.getCheck() == 3){
                statusView.setTextColor(getColor(R.color.color_3BCD9E));
                statusView.setText("次品已处理");
            }

            // For example, "B7", "blue" and "L" become "B7/blue/L".
            infoView.setText(item.getNo()+"/"+item.getColor()+"/"+item.getSize());
            timeView.setText(item.getDate());

        }
    }
}
