/*
 * Draws a refresh footer as three dots that bob up and down in staggered phase, or a centered
 * no-more-data string once setNoMoreData(true) is called. onStartAnimator records a start time and
 * sets animating, which makes each dispatchDraw request another frame through postInvalidate;
 * onFinish clears both. The color setters share the one paint with dispatchDraw, which sets its
 * color again in every draw, so a color set on the paint lasts only until the next draw.
 */
package app.ui.common;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import com.briverex.store.R;

/**
 * 3个小点点垫底加载 Header
 */
public final class DotsLoadingHeader extends SimpleComponent implements com.scwang.smart.refresh.layout.api.RefreshFooter {

    /**
     * 是否已经设置了颜色
     */
    private boolean colorSet;

    /**
     * 是否已经设置了主题色
     */
    private boolean primaryColorSet;

    /**
     * Eases each dot's position within its 750 ms cycle before the vertical offset is chosen from
     * it.
     */
    private final TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
    private final Paint paint;
    private int normalColor = -1118482;
    /**
     * Dot i takes animColors[i % length], so once setPrimaryColor replaces this array with a
     * single color, all three dots share that color.
     */
    private int[] animColors = new int[]{-13585511, -47616, -15454772};

    private final float spacing;
    private boolean noMoreData;
    /**
     * Holds the onStartAnimator time in ms, or 0 when idle; while it is 0, the phases in
     * dispatchDraw come straight from the wall clock.
     */
    private long startTime = 0;
    private boolean animating = false;
    /**
     * Measured once at construction and used to center the text horizontally.
     */
    private final float noMoreDataTextWidth;

    public DotsLoadingHeader(Context context) {
        this(context, null);
    }

    public DotsLoadingHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setMinimumHeight((int) getResources().getDimension(R.dimen.dp_60));
        paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        mSpinnerStyle = com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate;

        spacing = getResources().getDimension(R.dimen.dp_2);

        paint.setTextSize(getResources().getDimension(R.dimen.sp_14));
        // The width is measured after setTextSize so that it matches the size drawText later uses.
        noMoreDataTextWidth = paint.measureText(getContext().getString(R.string.common_no_more_data));
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        // With two or more colors, colors[0] becomes the only dot color, and the flag is then set
        // back to false, so each later call does this again.
        if (!primaryColorSet && colors.length > 1) {
            setPrimaryColor(colors[0]);
            primaryColorSet = false;
        }

        if (!colorSet) {
            if (colors.length > 1) {
                setNormalColor(colors[1]);
            } else if (colors.length > 0) {
                // With exactly one color, the normal color is the fixed 0x99ffffff foreground
                // composited over that color by ColorUtils.compositeColors.
                setNormalColor(androidx.core.graphics.ColorUtils.compositeColors(0x99ffffff, colors[0]));
            }
            colorSet = false;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return true;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        final int w = getWidth();
        final int h = getHeight();
        if (noMoreData) {
            paint.setColor(0xff898989);
            canvas.drawText(getContext().getString(R.string.common_no_more_data), (w - noMoreDataTextWidth) / 2,
                    (h - paint.getTextSize()) / 2, paint);
        } else {

            // The extent the dots use is the shorter side minus two gaps; for example, w=1080,
            // h=180 and spacing=6 give total=168.
            final float total = Math.min(w, h) - spacing * 2;

            // Continuing the example, radius=24, but each dot is drawn with radius/3=8, leaving
            // room for the bobbing.
            final float radius = total / 7;

            // The dot centers are spaced by 2*radius+spacing, so the middle dot sits at w/2:
            // 540-(48+6)=486, giving centers at 486, 540 and 594.
            final float firstX = w / 2f - (radius * 2 + spacing);

            final float cy = h / 2f;

            long now = System.currentTimeMillis();

            for (int i = 0; i < 3; i++) {

                // Each dot lags by (i+1)*120 ms and keeps fraction 0 until that lag has passed.
                // For example, 500 ms after start dot 0 has time=380, which gives a fraction of
                // about 0.507.
                long time = now - startTime - (i + 1) * 120;
                float fraction = time > 0 ? (time % 750 / 750f) : 0;

                float animFraction = interpolator.getInterpolation(fraction);

                canvas.save();

                float dx = spacing * i + (radius * 2 * i + firstX);

                // The offset is in raw pixels: from 10 above center at fraction 0 down to 3 above
                // it just before 0.5, then from 3 below it to 10 below it at 1.
                if (animFraction < 0.5f) {
                    canvas.translate(dx, cy - 10 * (1 - 2 * animFraction * 0.7f));
                } else {
                    canvas.translate(dx, cy + 10 * (2 * animFraction * 0.7f - 0.4f));
                }

                paint.setColor(animColors[i % animColors.length]);
                canvas.drawCircle(0, 0, radius / 3, paint);

                canvas.restore();
            }
        }

        // Redraws on every frame until onFinish() clears animating.
        if (animating) postInvalidate();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Clearing the flag ends the postInvalidate loop after the next draw, and resetting
        // startTime puts the phases back on the wall clock.
        animating = false;
        startTime = 0;
        paint.setColor(normalColor);
        return 0;
    }

    /**
     * 设置主题色
     */
    public DotsLoadingHeader setPrimaryColor(@ColorInt int color) {
        animColors = new int[]{color};
        primaryColorSet = true;
        // While animating, the paint takes the color at once; otherwise only animColors changes.
        if (animating)
            paint.setColor(color);
        return this;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendedHeight) {
        // Repeat starts are ignored so that startTime, and with it every dot's phase, is not reset
        // in the middle of an animation.
        if (animating) return;

        // The requested draw runs later, after the flag and start time below are set, so it starts
        // the redraw loop.
        invalidate();
        animating = true;
        startTime = System.currentTimeMillis();
    }

    /**
     * 设置正常状态颜色
     */
    public DotsLoadingHeader setNormalColor(@ColorInt int color) {
        normalColor = color;
        colorSet = true;
        // While idle, the paint takes the color now; during animation it is only stored until
        // onFinish applies it.
        if (!animating)
            paint.setColor(color);
        return this;
    }

    /**
     * 设置刷新样式
     */
    public DotsLoadingHeader applyStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }
}
