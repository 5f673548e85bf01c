/*
 * Shows the pull-to-refresh state of a SmartRefreshLayout as one centred line of text. The
 * constructor sets the pulling text, and onStartAnimator switches it to refreshing. onFinish shows
 * success or failure, then posts showPulling to restore the pulling text after FINISH_DELAY. The
 * pending reset is state shared between these two callbacks, which is why a new refresh cancels it
 * first.
 */
package common.main.app.config;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import com.briverex.store.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 *    desc   : 经典下拉刷新 Header（文字提示刷新状态）
 */
public final class ClassicHeader extends SimpleComponent implements RefreshHeader {

    /** 刷新完成后提示停留的时间 */
    private static final int FINISH_DELAY = 500;

    private final TextView titleView;
    private final Runnable showPulling;

    public ClassicHeader(Context context) {
        this(context, null);
    }

    public ClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // 60 dp turned into pixels for the current screen, e.g. 120 px at a density of 2.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics()));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setText(R.string.srl_header_pulling);
        // Kept in a field so the same Runnable instance can be both posted and removed.
        showPulling = () -> titleView.setText(R.string.srl_header_pulling);
        // LayoutParams and CENTER_IN_PARENT resolve to the RelativeLayout kinds the component
        // inherits.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(titleView, params);
        setGravity(Gravity.CENTER);
    }

    /**
     * 设置主题色：作为背景色，文字变为白色
     */
    public ClassicHeader setPrimaryColor(int color) {
        setBackgroundColor(color);
        // The text turns white whatever colour is passed; returning this allows chained setup.
        titleView.setTextColor(Color.WHITE);
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        // A refresh started within 500 ms of the last finish would otherwise have its refreshing
        // text overwritten by the delayed reset.
        removeCallbacks(showPulling);
        titleView.setText(R.string.srl_header_refreshing);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        titleView.setText(success ? R.string.srl_header_finish : R.string.srl_header_failed);
        postDelayed(showPulling, FINISH_DELAY);
        // The refresh layout takes the returned milliseconds as how long to keep the header before
        // closing it, matching the delay of the posted reset.
        return FINISH_DELAY;
    }
}
