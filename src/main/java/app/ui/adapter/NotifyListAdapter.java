/*
 * Lists notifications, one notify_item row per NotifyListApi.Bean. bind maps the item's type
 * string to an icon through iconFor and sets the unread marker and the text colours from getRead.
 * It then fills in the title and the creation time. Every branch sets both the visibility and the
 * colours, so a recycled row never keeps the previous item's read state.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.BaseAdapter;
import com.briverex.store.R;
import com.briverex.store.http.api.NotifyListApi;

/**
 * Notification list — shows a per-type icon, a marker that is hidden when
 * the item's state is 1, the message title and its time.
 */
public final class NotifyListAdapter extends BaseAdapter<NotifyListApi.Bean> {

    public NotifyListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public NotifyListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotifyListHolder();
    }

    public final class NotifyListHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final ImageView iconImageView;
        private final ImageView notifyImageView;
        private final TextView titleTextView;
        private final TextView timesTextView;

        {
            iconImageView = findViewById(R.id.iv_icon);
            notifyImageView = findViewById(R.id.iv_notify);
            titleTextView = findViewById(R.id.tv_title);
            timesTextView = findViewById(R.id.tv_times);
        }

        private NotifyListHolder() {
            super(R.layout.notify_item);
        }

        /** Pick the leading icon per message type. */
        private int iconFor(String type) {
            // A switch on a String compares with equals, and a null type throws
            // NullPointerException before any case is tried.
            switch (type) {
                case "notice":
                    return R.drawable.icon_notify_tz;
                // Codes share an icon by falling through: jhsc and sctz both give icon_notify_cjd,
                // and qjsp and qingjia both give icon_notify_qjsq.
                case "jhsc":
                case "sctz":
                    return R.drawable.icon_notify_cjd;
                case "clcp":
                    return R.drawable.icon_notify_cpcl;
                case "qjsp":
                case "qingjia":
                    return R.drawable.icon_notify_qjsq;
                case "llsc":
                    return R.drawable.icon_notify_llsc;
                // Any unlisted type gets the launcher icon instead of failing.
                default:
                    return R.mipmap.launcher_ic;
            }
        }

        @Override
        public void bind(int position) {
            NotifyListApi.Bean item = getItem(position);
            iconImageView.setImageResource(iconFor(item.getType()));
            // Declared final and assigned in each branch, so the compiler checks that both paths
            // pick a colour.
            final int colorId;
            // getRead() == 1 hides the marker and dims both texts to the hint color. Any other value
            // shows the marker and uses color_132837.
            if (item.getRead() == 1) {
                notifyImageView.setVisibility(View.GONE);
                colorId = R.color.common_text_hint_color;
                titleTextView.setTextColor(getColor(colorId));
                timesTextView.setTextColor(getColor(colorId));
            } else {
                notifyImageView.setVisibility(View.VISIBLE);
                colorId = R.color.color_132837;
                titleTextView.setTextColor(getColor(colorId));
                timesTextView.setTextColor(getColor(colorId));
            }
            // getCreatedAt is shown as returned, with no date formatting here.
            titleTextView.setText(item.getTitle());
            timesTextView.setText(item.getCreatedAt());
        }
    }
}
