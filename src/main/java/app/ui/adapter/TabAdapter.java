/*
 * Shows a row of string tabs, tracks one selected index and redraws rows when that index changes.
 * Clicks reach onItemClick, which the adapter registers for itself, and a TabSelectListener can
 * veto them; setSelectedPosition changes the selection from code. The tab type set at construction
 * picks the holder class for every row. gridMode picks between a grid with one column per tab and
 * a horizontal list. In grid mode an internal data observer rebuilds the layout manager on
 * inserts, removals and full changes, so the column count follows the item count.
 */
package app.ui.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.store.R;

import app.common.BaseAdapter;

/**
 * desc   : 选项卡
 */
public final class TabAdapter extends BaseAdapter<String>
        implements BaseAdapter.OnItemClickListener {

    /**
     * getItemViewType returns one of these for every row: 1 builds DesignTabHolder, 2 builds
     * SlidingTabHolder, and any other value makes onCreateViewHolder throw.
     */
    public static final int TYPE_DESIGN = 1;
    public static final int TYPE_SLIDING = 2;

    private final int tabType;
    private final boolean gridMode;
    /**
     * Starts at 0, so the first tab is drawn as selected before any click.
     */
    private int selectedPosition = 0;

    @Nullable
    private TabSelectListener listener;

    public TabAdapter(Context context) {
        // Defaults to the design style in grid mode.
        this(context, TYPE_DESIGN, true);
    }

    public TabAdapter(Context context, int tabType, boolean gridMode) {
        super(context);
        this.tabType = tabType;
        this.gridMode = gridMode;

        // Registering the click handler and the data observer here means every instance handles
        // its own clicks and grid resizing without setup by the caller.
        setOnItemClickListener(this);
        registerAdapterDataObserver(new TabDataObserver());
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // A click on the tab that is already selected does nothing and never reaches the listener.
        if (selectedPosition == position) {
            return;
        }

        // With no listener, every click switches the selection. notifyDataSetChanged rebinds all
        // rows, so both the old and the new tab redraw.
        if (listener == null) {
            selectedPosition = position;
            notifyDataSetChanged();
            return;
        }

        // If interceptSelect returns true, the switch goes ahead. If it returns false,
        // selectedPosition stays as it is and nothing is redrawn.
        if (listener.interceptSelect(recyclerView, position)) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        if (gridMode) {
            // One span per tab puts all tabs in one row of equal width, e.g. 4 tabs give 4
            // columns. An empty list is clamped to 1 because GridLayoutManager rejects a span
            // count below 1.
            int spanCount = getCount();
            if (spanCount < 1) {
                spanCount = 1;
            }
            return new GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false);
        } else {
            return new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so one adapter never mixes the two holder styles.
        return tabType;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_DESIGN) {
            return new DesignTabHolder();
        } else if (viewType == TYPE_SLIDING) {
            return new SlidingTabHolder();
        } else {
            throw new IllegalArgumentException("are you ok?");
        }
    }

    public void setOnTabSelectListener(@Nullable TabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // With the item animator removed, RecyclerView does not play its default change animation
        // on rebinds. SlidingTabHolder runs its own text-size animation instead.
        recyclerView.setItemAnimator(null);
    }

    public void setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return;
        }

        // Unlike onItemClick, this path skips the listener and refreshes only the two affected
        // rows: moving from 1 to 3 notifies only positions 1 and 3.
        int lastSelectedPosition = selectedPosition;
        notifyItemChanged(lastSelectedPosition);
        selectedPosition = position;
        notifyItemChanged(position);
    }

    public interface TabSelectListener {

        /**
         * 拦截 TAB 选择回调
         *
         * @param recyclerView  RecyclerView对象
         * @param position      当前选中的位置
         * @return              返回 true 代表切换 TAB， 返回 false 代表拦截住，不给切换
         */
        boolean interceptSelect(RecyclerView recyclerView, int position);
    }

    public final class TabDataObserver extends RecyclerView.AdapterDataObserver {

        private TabDataObserver() {
        }

        /**
         * Setting a new layout manager is how the grid's span count catches up with the item
         * count. Linear mode, and an adapter with no RecyclerView attached, need nothing.
         */
        private void refreshLayout() {
            if (!gridMode) {
                return;
            }

            RecyclerView recyclerView = getRecyclerView();
            if (recyclerView == null) {
                return;
            }

            recyclerView.setLayoutManager(createLayoutManager(getContext()));
        }

        @Override
        public void onChanged() {
            refreshLayout();
        }

        /**
         * Range changes and moves keep the item count, so the span count stays valid and these
         * handlers do nothing.
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshLayout();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshLayout();

            // After a removal the selection is pulled back to a value computed from the removed
            // range whenever it lies past that value, and never below 0.
            int selectedPosition = getSelectedPosition();
            if (selectedPosition > positionStart - itemCount) {
                setSelectedPosition(Math.max(positionStart - itemCount, 0));
            }
        }
    }

    public final class DesignTabHolder extends BaseAdapter<?>.ViewHolder {
        private final TextView titleView;
        private final View lineView;

        private DesignTabHolder() {
            super(R.layout.tab_item_design);
            titleView = findViewById(R.id.tv_tab_design_title);
            lineView = findViewById(R.id.v_tab_design_line);
            // config attribute
            if (!gridMode) {
                return;
            }

            View itemView = getItemView();
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setLayoutParams(params);
        }

        @Override
        public void bind(int position) {
            titleView.setText(getItem(position));
            titleView.setSelected(getSelectedPosition() == position);
            lineView.setVisibility(getSelectedPosition() == position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final class SlidingTabHolder extends BaseAdapter<?>.ViewHolder implements ValueAnimator.AnimatorUpdateListener {
        private final TextView titleView;
        private final View lineView;

        /**
         * Both sizes are read in pixels from sp_14 and sp_15, to match the COMPLEX_UNIT_PX unit
         * used every time the text size is set.
         */
        private final int normalTextSize = (int) getResources().getDimension(R.dimen.sp_14);
        private final int selectedTextSize = (int) getResources().getDimension(R.dimen.sp_15);

        private SlidingTabHolder() {
            super(R.layout.tab_item_sliding);
            titleView = findViewById(R.id.tv_tab_sliding_title);
            lineView = findViewById(R.id.v_tab_sliding_line);

            // init value
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);

            // config attribute
            if (!gridMode) {
                return;
            }

            View itemView = getItemView();
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setLayoutParams(params);
        }

        private void animateTextSize(int currentSize, int targetSize) {
            // Each call starts a new 100 ms animator that reports to this holder, and
            // onAnimationUpdate applies each int step as the pixel text size.
            ValueAnimator animator = ValueAnimator.ofInt(currentSize, targetSize);
            animator.addUpdateListener(this);
            animator.setDuration(100);
            animator.start();
        }

        @Override
        public void bind(int position) {
            titleView.setText(getItem(position));
            titleView.setSelected(getSelectedPosition() == position);
            lineView.setVisibility(getSelectedPosition() == position ? View.VISIBLE : View.INVISIBLE);

            // An animation starts only when the size differs from the target, so a tab whose state
            // has not changed rebinds without one. Each animation runs from the opposite end
            // value, not from the current size.
            int size = (int) titleView.getTextSize();
            if (getSelectedPosition() == position) {
                if (size != selectedTextSize) {
                    animateTextSize(normalTextSize, selectedTextSize);
                }
            } else {
                if (size != normalTextSize) {
                    animateTextSize(selectedTextSize, normalTextSize);
                }
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) animation.getAnimatedValue());
        }
    }
}
