// Stand-in for androidx.recyclerview.widget.RecyclerView: a LinearLayout that makes one ViewHolder per adapter
// item (onCreateViewHolder / onBindViewHolder) and lays the item views out as a vertical or horizontal list, or a
// grid by span count (rows of equal cells). Every notify* re-binds at once. Without a layout manager it lists
// vertically.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends LinearLayout {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;

    private final List<ViewHolder> holders = new ArrayList<>();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            rebind(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Insert, remove and move all rebind every item by index, so a holder can end up
            // showing a different item; the real RecyclerView keeps each holder with its item and
            // binds only the new ones.
            refresh();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            refresh();
        }
    };
    private Adapter adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator;
    private boolean refreshing;
    private int pendingScrollPosition = NO_POSITION;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
            adapter.onDetachedFromRecyclerView(this);
        }
        for (ViewHolder holder : holders) {
            recycle(holder);
        }
        holders.clear();
        removeAllViews();
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        refresh();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        placeChildren();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setItemAnimator(ItemAnimator animator) {
        // The animator is only stored and no change is animated here, whereas the real
        // RecyclerView runs a DefaultItemAnimator by default.
        itemAnimator = animator;
    }

    /** Scrolls so that the item's view starts at the top (or left) edge, as far as the content allows. */
    public void scrollToPosition(int position) {
        pendingScrollPosition = position;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyPendingScroll();
    }

    private void applyPendingScroll() {
        int position = pendingScrollPosition;
        if (position < 0 || position >= holders.size() || getChildCount() == 0) {
            return;
        }
        pendingScrollPosition = NO_POSITION;
        View item = holders.get(position).itemView;
        View line = item.getParent() == this ? item : (View) item.getParent();
        View last = getChildAt(getChildCount() - 1);
        if (getOrientation() == VERTICAL) {
            int max = Math.max(0, last.getBottom() - getHeight());
            scrollTo(0, Math.max(0, Math.min(line.getTop(), max)));
        } else {
            int max = Math.max(0, last.getRight() - getWidth());
            scrollTo(Math.max(0, Math.min(line.getLeft(), max)), 0);
        }
    }

    /** Makes or reuses a holder for every item, binds them all and lays them out again. */
    @SuppressWarnings("unchecked")
    private void refresh() {
        // A notify that arrives during a bind is posted to run later here, whereas the real
        // RecyclerView throws IllegalStateException for a change made while it is computing a
        // layout.
        if (refreshing) {
            // A notify from inside a bind: do it once this pass is over.
            post(this::refresh);
            return;
        }
        refreshing = true;
        try {
            int count = adapter == null ? 0 : adapter.getItemCount();
            List<ViewHolder> old = new ArrayList<>(holders);
            holders.clear();
            for (int position = 0; position < count; position++) {
                int viewType = adapter.getItemViewType(position);
                ViewHolder holder = null;
                if (position < old.size() && old.get(position).itemViewType == viewType) {
                    holder = old.set(position, null);
                }
                if (holder == null) {
                    holder = adapter.createViewHolder(this, viewType);
                }
                holders.add(holder);
                adapter.bindViewHolder(holder, position);
            }
            for (ViewHolder holder : old) {
                if (holder != null) {
                    recycle(holder);
                }
            }
            placeChildren();
        } finally {
            refreshing = false;
        }
    }

    @SuppressWarnings("unchecked")
    private void rebind(int positionStart, int itemCount) {
        if (refreshing) {
            post(() -> rebind(positionStart, itemCount));
            return;
        }
        for (int position = positionStart; position < positionStart + itemCount; position++) {
            if (position < 0 || position >= holders.size()
                    || holders.get(position).itemViewType != adapter.getItemViewType(position)) {
                refresh();
                return;
            }
        }
        refreshing = true;
        try {
            for (int position = positionStart; position < positionStart + itemCount; position++) {
                adapter.bindViewHolder(holders.get(position), position);
            }
        } finally {
            refreshing = false;
        }
    }

    @SuppressWarnings("unchecked")
    private void recycle(ViewHolder holder) {
        detachFromParent(holder.itemView);
        holder.position = NO_POSITION;
        if (adapter != null) {
            adapter.onViewRecycled(holder);
        }
    }

    /** Puts the holders' views in place: one line of items, or lines of spanCount cells for a grid. */
    void placeChildren() {
        for (ViewHolder holder : holders) {
            detachFromParent(holder.itemView);
        }
        removeAllViews();
        // With no layout manager the items still show as a vertical list, whereas the real
        // RecyclerView skips layout and shows nothing.
        int orientation = layoutManager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) layoutManager).getOrientation() : VERTICAL;
        int spanCount = layoutManager instanceof GridLayoutManager
                ? Math.max(1, ((GridLayoutManager) layoutManager).getSpanCount()) : 1;
        setOrientation(orientation);
        if (spanCount == 1) {
            for (ViewHolder holder : holders) {
                addView(holder.itemView, lineParams(holder));
            }
            return;
        }
        LinearLayout line = null;
        for (int index = 0; index < holders.size(); index++) {
            if (index % spanCount == 0) {
                line = new LinearLayout(getContext());
                line.setOrientation(orientation == VERTICAL ? HORIZONTAL : VERTICAL);
                line.setWeightSum(spanCount);
                addView(line, orientation == VERTICAL
                        ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            LayoutParams cell = lineParams(holders.get(index));
            if (orientation == VERTICAL) {
                cell.width = 0;
            } else {
                cell.height = 0;
            }
            cell.weight = 1;
            line.addView(holders.get(index).itemView, cell);
        }
    }

    /** The item's own size and margins, as a LinearLayout child. */
    private LayoutParams lineParams(ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        LayoutParams result;
        if (params instanceof MarginLayoutParams) {
            result = new LayoutParams((MarginLayoutParams) params);
        } else if (params != null) {
            result = new LayoutParams(params);
        } else {
            result = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        result.width = holder.itemWidth;
        result.weight = 0;
        return result;
    }

    private static void detachFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public abstract static class LayoutManager {

        RecyclerView recyclerView;
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        /** The width the item view asked for when made; grid cells change it, other layouts put it back. */
        int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    public abstract static class AdapterDataObserver {

        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void onViewRecycled(VH holder) {
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.itemViewType = viewType;
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params != null) {
                holder.itemWidth = params.width;
            }
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.position = position;
            // Payloads are always an empty list, so onBindViewHolder never sees a payload passed
            // to notifyItemChanged; the real RecyclerView passes payloads on for a partial bind.
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        /** Observers hear of a change last-registered first, as with the real adapter. */
        private List<AdapterDataObserver> observersNewestFirst() {
            List<AdapterDataObserver> list = new ArrayList<>(observers);
            Collections.reverse(list);
            return list;
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : observersNewestFirst()) {
                observer.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (AdapterDataObserver observer : observersNewestFirst()) {
                observer.onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : observersNewestFirst()) {
                observer.onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : observersNewestFirst()) {
                observer.onItemRangeRemoved(positionStart, itemCount);
            }
        }
    }
}
