/*
 * Drives a tab bar: items sit in one row because the grid's span count equals the item count, and
 * the adapter registers itself as its own click listener. A tap goes through onItemClick, which
 * may ask a host SelectionChecker before moving selectedPosition. Each accepted change calls
 * notifyDataSetChanged, so every holder's bind reads selectedPosition again and marks only the
 * matching icon and title as selected.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BaseAdapter;
import com.briverex.store.R;

/**
 * Home navigation row — renders an icon and a title for each tab, with a
 * selection state to highlight the active tab.
 */
public final class HomeNavigationAdapter extends BaseAdapter<HomeNavigationAdapter.NavItem>
        implements com.hjq.base.BaseAdapter.OnItemClickListener {

    /**
     * Index of the highlighted tab, starting at the first; nothing bounds it against the item
     * count.
     */
    private int selectedPosition = 0;

    @Nullable
    private SelectionChecker checker;

    public HomeNavigationAdapter(Context context) {
        super(context);
        // Registering itself routes taps to onItemClick; replacing this listener later would stop
        // taps from changing the selected tab.
        setOnItemClickListener(this);
    }

    /**
     * The span count is read once, when this runs, so items must already be set. A later change in
     * the count doesn't alter the columns, and a count of zero is rejected by GridLayoutManager.
     */
    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // One row with a column per item.
        return new GridLayoutManager(context, getCount(), RecyclerView.VERTICAL, false);
    }

    @NonNull
    @Override
    public HomeNavigationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeNavigationHolder();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        // Tapping the tab that is already selected does nothing, so the checker is not asked.
        if (selectedPosition == position) return;
        // Without a checker every tap is accepted.
        if (checker == null) {
            selectedPosition = position;
            notifyDataSetChanged();
            return;
        }
        // A false from the checker keeps the old selection. For example, with tab 0 selected, a
        // tap on 2 that the checker refuses leaves 0 highlighted and triggers no rebind.
        if (checker.canSelect(position)) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectionChecker(@Nullable SelectionChecker checker) {
        this.checker = checker;
    }

    /**
     * Bypasses both the checker and the same-position test, so it always rebinds; the position
     * isn't range-checked.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** Host selection gate: returns false to keep the previous selection. */
    public interface SelectionChecker {
        boolean canSelect(int position);
    }

    /** Simple nav item pairing an icon with a title. */
    public static class NavItem {
        private final String title;
        private final Drawable icon;

        public NavItem(String title, Drawable icon) {
            this.title = title;
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public Drawable getIcon() {
            return icon;
        }
    }

    public final class HomeNavigationHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final ImageView iconImageView;
        private final TextView titleTextView;

        {
            iconImageView = findViewById(R.id.iv_home_navigation_icon);
            titleTextView = findViewById(R.id.tv_home_navigation_title);
        }

        private HomeNavigationHolder() {
            super(R.layout.home_navigation_item);
        }

        @Override
        public void bind(int position) {
            NavItem item = getItem(position);
            iconImageView.setImageDrawable(item.getIcon());
            titleTextView.setText(item.getTitle());
            // The flag is set to true or false on every bind, which clears a reused holder's
            // leftover highlight.
            iconImageView.setSelected(selectedPosition == position);
            titleTextView.setSelected(selectedPosition == position);
        }
    }
}
