// Stand-in for me.relex.circleindicator.CircleIndicator3: a row of dots, one per page of a ViewPager2, the current
// page's dot highlighted.
package me.relex.circleindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.briverex.store.R;

public class CircleIndicator3 extends LinearLayout {

    private ViewPager2 viewPager;
    private final ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CircleIndicator3(Context context) {
        this(context, null);
    }

    public CircleIndicator3(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager2 pager) {
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(callback);
        }
        viewPager = pager;
        removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        // Dots are fixed 10 dp squares with 5 dp margins and the AttributeSet is never read,
        // unlike the library, which sizes and draws them from ci_width, ci_margin and ci_drawable.
        int margin = Math.round(5 * getResources().getDisplayMetrics().density);
        for (int position = 0; position < pager.getAdapter().getItemCount(); position++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(margin * 2, margin * 2);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(dot, params);
        }
        pager.registerOnPageChangeCallback(callback);
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).setBackgroundResource(index == position
                    ? R.drawable.widget_dot_selected : R.drawable.widget_dot_normal);
        }
    }
}
