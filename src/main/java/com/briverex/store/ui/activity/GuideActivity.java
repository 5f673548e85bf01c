/*
 * Shows guide pages in a pager with a dot indicator. On the last page the indicator is swapped for
 * a pulsing complete button, which opens the home screen and closes the guide. A page-change
 * callback, registered in initData and removed in onDestroy, keeps the indicator and button in
 * step with the current page.
 */
package com.briverex.store.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;

import app.aop.SingleClick;
import com.briverex.store.app.BaseActivity;
import app.ui.adapter.GuideAdapter;

import com.briverex.store.R;

import me.relex.circleindicator.CircleIndicator3;

public final class GuideActivity extends BaseActivity {

    private ViewPager2 viewPager;
    private CircleIndicator3 indicator;
    private View completeButton;

    private GuideAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_guide;
    }

    /**
     * Relies on the views found in initView; the indicator is attached after the adapter is set on
     * the pager.
     */
    @Override
    public void initData() {
        adapter = new GuideAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        indicator.setViewPager(viewPager);
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp_guide_pager);
        indicator = findViewById(R.id.cv_guide_indicator);
        completeButton = findViewById(R.id.btn_guide_complete);
        setOnClickListener(completeButton);
    }

    /**
     * Unregisters the callback added in initData so it no longer fires after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarColor(R.color.white);

    }

    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // As soon as the user drags away from the last page, the indicator returns and the
            // button is hidden with its animation stopped, without waiting for the scroll to
            // settle.
            if (viewPager.getCurrentItem() == adapter.getItemCount() - 1 && positionOffsetPixels > 0) {
                indicator.setVisibility(View.VISIBLE);
                completeButton.setVisibility(View.INVISIBLE);
                completeButton.clearAnimation();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Visibility is only updated after a scroll has settled.
            if (state != ViewPager2.SCROLL_STATE_IDLE) {
                return;
            }
            // The last page has index itemCount - 1; for example, with 3 pages, item 2 shows the
            // button and hides the indicator.
            boolean isSelected = viewPager.getCurrentItem() == adapter.getItemCount() - 1;
            indicator.setVisibility(isSelected ? View.INVISIBLE : View.VISIBLE);
            completeButton.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            if (isSelected) {
                // 开始晃动动画
                ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.1f, 1, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(350);
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                scaleAnimation.setRepeatCount(Animation.INFINITE);
                completeButton.startAnimation(scaleAnimation);

            }
        }
    };
    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == completeButton) {
            // Finishing removes the guide, so going back from the home screen does not return to
            // it.
            HomeActivity.start(getContext());
            finish();
        }
    }

}
