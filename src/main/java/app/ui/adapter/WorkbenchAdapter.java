/*
 * Lists cut slips on the workbench, one item_workbench row per WorkbenchApi.Bean. bind writes the
 * produce id after a 剪裁单编号 prefix, a style/colour/size line, the po value as the package id, a
 * sort:name process label, the unit price, the count and the date. No formatting is applied beyond
 * those separators.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.BaseAdapter;
import com.briverex.store.R;
import com.briverex.store.http.api.WorkbenchApi;

/**
 * Workbench cut-slip list adapter.
 */
public final class WorkbenchAdapter extends BaseAdapter<WorkbenchApi.Bean> {

    public WorkbenchAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public WorkbenchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WorkbenchHolder();
    }

    /**
     * Views are resolved once per holder in the initializer, which keeps lookups out of bind.
     */
    public final class WorkbenchHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final TextView styleTextView;
        private final TextView infoTextView;
        private final TextView packageIdTextView;
        private final TextView processTextView;
        private final TextView wagesTextView;
        private final TextView numTextView;
        private final TextView timeTextView;

        {
            styleTextView = findViewById(R.id.tv_style);
            infoTextView = findViewById(R.id.tv_info);
            packageIdTextView = findViewById(R.id.tv_package_id);
            processTextView = findViewById(R.id.tv_process);
            wagesTextView = findViewById(R.id.tv_wages);
            numTextView = findViewById(R.id.tv_num);
            timeTextView = findViewById(R.id.tv_time);
        }

        private WorkbenchHolder() {
            super(R.layout.item_workbench);
        }

        @Override
        public void bind(int position) {
            WorkbenchApi.Bean item = getItem(position);
            // StringBuilder.append renders a null produce id as "null" after the prefix instead of
            // throwing.
            styleTextView.setText(new StringBuilder("剪裁单编号：").append(item.getProduceId()).toString());
            // Fields are joined with "/" in the order getNo, getColor, getSize.
            infoTextView.setText(item.getNo() + "/" + item.getColor() + "/" + item.getSize());
            // The package id view shows getPo, not a separate package field.
            packageIdTextView.setText(item.getPo());
            // Shown as getSort(), a colon, then getName().
            processTextView.setText(item.getSort() + ":" + item.getName());
            // The wage view shows getUPrice as returned, without multiplying it by the count.
            wagesTextView.setText(item.getUPrice());
            // Prefixing "" yields a String, so a numeric getNum() is shown as text and never reaches
            // the setText overload that takes a resource id.
            numTextView.setText("" + item.getNum());
            // Every view is rewritten on each bind, so recycled rows carry nothing over.
            timeTextView.setText(item.getDate());
        }
    }
}
