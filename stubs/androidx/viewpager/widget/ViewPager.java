// Stand-in for androidx.viewpager.widget.ViewPager: shows the current page of its PagerAdapter at full size
// (pages next to it are made too but kept hidden), switches pages with setCurrentItem or a horizontal
// swipe, and tells its OnPageChangeListeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final SparseArray<Object> items = new SparseArray<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private final SwipeTracker swipe;
    private PagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeTracker(context);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter.startUpdate(this);
            for (int index = 0; index < items.size(); index++) {
                adapter.destroyItem(this, items.keyAt(index), items.valueAt(index));
            }
            adapter.finishUpdate(this);
            items.clear();
            removeAllViews();
        }
        adapter = newAdapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        populate();
        // Both states, the selection and one onPageScrolled at offset 0 are all sent at once here;
        // the library sends the offsets and IDLE only as its animation runs.
        if (smoothScroll) {
            dispatchStateChanged(SCROLL_STATE_SETTLING);
        }
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrolled(item, 0f, 0);
        }
        if (smoothScroll) {
            dispatchStateChanged(SCROLL_STATE_IDLE);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    private void dispatchStateChanged(int state) {
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private void dataSetChanged() {
        int count = adapter.getCount();
        adapter.startUpdate(this);
        for (int index = items.size() - 1; index >= 0; index--) {
            if (items.keyAt(index) >= count) {
                adapter.destroyItem(this, items.keyAt(index), items.valueAt(index));
                items.removeAt(index);
            }
        }
        adapter.finishUpdate(this);
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        populate();
    }

    /** Makes the current page and the ones beside it, then shows only the current one. */
    private void populate() {
        int count = adapter.getCount();
        if (count <= 0) {
            return;
        }
        adapter.startUpdate(this);
        // Pages are only made here, never dropped when they leave the range; the library destroys
        // pages beyond its offscreen limit, which is 1 by default.
        for (int position = currentItem - 1; position <= currentItem + 1; position++) {
            if (position >= 0 && position < count && items.get(position) == null) {
                items.put(position, adapter.instantiateItem(this, position));
            }
        }
        adapter.setPrimaryItem(this, currentItem, items.get(currentItem));
        adapter.finishUpdate(this);
        updateVisibility();
    }

    private void updateVisibility() {
        Object current = items.get(currentItem);
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            boolean shown = adapter != null && current != null && adapter.isViewFromObject(child, current);
            child.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Pages always fill the pager.
        super.addView(child, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A fragment page's view arrives when its fragment makes it, which can be after populate().
        updateVisibility();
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
        // Any release after a drag past the slop turns exactly one page; the library picks the
        // page from fling speed and distance, and sends SCROLL_STATE_DRAGGING, which is never sent
        // here.
        return swipe.track(event, step -> setCurrentItem(currentItem + step));
    }
}
