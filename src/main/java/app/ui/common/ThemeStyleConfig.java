package app.ui.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.bar.style.LightBarStyle;

import com.briverex.store.R;

/**
 * Customizes the LightBarStyle title bar. Sizes and paddings are read as dimension resources from
 * the given Context on every call, the bar background is common_primary_color, and the back button
 * is arrows_left_ic. The left and right views are PressAlphaTextViews and the title is an
 * AppCompatTextView, each made new on every call.
 */
public final class ThemeStyleConfig extends LightBarStyle {

    @Override
    public float getLeftTitleSize(Context context) {
        // The left and right title sizes both use sp_13, while the centered title uses sp_15.
        return context.getResources().getDimension(R.dimen.sp_13);
    }

    @Override
    public Drawable getLeftTitleBackground(Context context) {
        // Returning null leaves the left title with no background drawable; the right title does
        // the same below.
        return null;
    }

    @Override
    public Drawable getRightTitleBackground(Context context) {
        return null;
    }

    @Override
    public TextView createLeftView(Context context) {
        // A new view is made on each call, so two bars never share one view instance.
        return new com.hjq.widget.view.PressAlphaTextView(context);
    }

    @Override
    public TextView createRightView(Context context) {
        return new com.hjq.widget.view.PressAlphaTextView(context);
    }

    @Override
    public TextView createTitleView(Context context) {
        return new AppCompatTextView(context);
    }

    @Override
    public int getTitleIconPadding(Context context) {
        // The title, left and right icon paddings all use dp_2, so changing that dimension changes all three.
        return (int) context.getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    public int getLeftIconPadding(Context context) {
        return (int) context.getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    public Drawable getBackButtonDrawable(Context context) {
        // The back arrow drawable is resolved through ContextCompat against the given Context.
        return androidx.core.content.ContextCompat.getDrawable(context, R.drawable.arrows_left_ic);
    }

    @Override
    public float getTitleSize(Context context) {
        return context.getResources().getDimension(R.dimen.sp_15);
    }

    @Override
    public int getChildHorizontalPadding(Context context) {
        // The int cast truncates the pixel dimension rather than rounding it, so a value of 36.75
        // px becomes 36.
        return (int) context.getResources().getDimension(R.dimen.dp_14);
    }

    @Override
    public Drawable getTitleBarBackground(Context context) {
        // A new ColorDrawable is made on each call, so bars never share one drawable's state.
        return new ColorDrawable(androidx.core.content.ContextCompat.getColor(context, R.color.common_primary_color));
    }

    @Override
    public int getRightIconPadding(Context context) {
        return (int) context.getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    public int getChildVerticalPadding(Context context) {
        return (int) context.getResources().getDimension(R.dimen.dp_12);
    }

    @Override
    public float getRightTitleSize(Context context) {
        return context.getResources().getDimension(R.dimen.sp_13);
    }
}
