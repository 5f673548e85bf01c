// Part of the ViewPager and ViewPager2 stand-ins (not a class of the library): tells a horizontal swipe, which turns
// the page.
package androidx.viewpager.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.function.IntConsumer;

public final class SwipeTracker {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeTracker(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Returns true once a horizontal drag has started; on release a drag left or right hands turn +1 or -1. */
    public boolean track(MotionEvent event, IntConsumer turn) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    turn.accept(event.getX() < downX ? 1 : -1);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }
}
