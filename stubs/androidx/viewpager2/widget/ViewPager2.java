// Stand-in for androidx.viewpager2.widget.ViewPager2: makes one ViewHolder per item of its RecyclerView.Adapter,
// shows the current item's view at full size, switches pages with setCurrentItem or a horizontal swipe and tells
// its callbacks.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.SwipeTracker;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public abstract static class OnPageChangeCallback {

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }
    }

    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> holders = new ArrayList<>();
    /** Handed to the adapter as its RecyclerView (parent for inflating item views); not shown itself. */
    private final RecyclerView recyclerView;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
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
    private final SwipeTracker swipe;
    private RecyclerView.Adapter adapter;
    private int currentItem;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        swipe = new SwipeTracker(context);
    }

    public void setAdapter(RecyclerView.Adapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
        holders.clear();
        removeAllViews();
        adapter = newAdapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            adapter.onAttachedToRecyclerView(recyclerView);
        }
        refresh();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * The smoothScroll argument is ignored: every change sends SETTLING, the selection, one
     * onPageScrolled at offset 0 and IDLE at once, while the library animates only when it is
     * true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (holders.isEmpty()) {
            return;
        }
        item = Math.max(0, Math.min(item, holders.size() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        updateVisibility();
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
        }
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(item);
        }
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageScrolled(item, 0f, 0);
        }
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.remove(callback);
    }

    /** Makes or reuses a holder per item, binds them all, and shows the current one. */
    @SuppressWarnings("unchecked")
    private void refresh() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        List<RecyclerView.ViewHolder> old = new ArrayList<>(holders);
        holders.clear();
        removeAllViews();
        // Every item gets a holder bound on each change; the library's RecyclerView binds only
        // pages near the screen and recycles the others.
        for (int position = 0; position < count; position++) {
            int viewType = adapter.getItemViewType(position);
            RecyclerView.ViewHolder holder = position < old.size() && old.get(position).getItemViewType() == viewType
                    ? old.get(position) : adapter.createViewHolder(recyclerView, viewType);
            adapter.bindViewHolder(holder, position);
            holders.add(holder);
            if (holder.itemView.getParent() != null) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
            // A page is forced to MATCH_PARENT, where the library throws IllegalStateException for
            // a page that does not fill it.
            addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        updateVisibility();
    }

    private void updateVisibility() {
        for (int position = 0; position < holders.size(); position++) {
            holders.get(position).itemView.setVisibility(position == currentItem ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackSwipe(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackSwipe(event);
        return true;
    }

    private boolean trackSwipe(MotionEvent event) {
        // SCROLL_STATE_DRAGGING is never sent here, unlike the library.
        return swipe.track(event, step -> setCurrentItem(currentItem + step));
    }
}
