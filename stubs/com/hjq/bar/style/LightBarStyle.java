// Stands in for TitleBar's LightBarStyle (its default ITitleBarStyle): makes the bar's views and gives its sizes, paddings and drawables.
package com.hjq.bar.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

public class LightBarStyle {

    public TextView createLeftView(Context context) {
        return new TextView(context);
    }

    public TextView createTitleView(Context context) {
        return new TextView(context);
    }

    public TextView createRightView(Context context) {
        return new TextView(context);
    }

    public Drawable getTitleBarBackground(Context context) {
        return new ColorDrawable(Color.WHITE);
    }

    /**
     * This returns null, so a bar shows no back arrow unless its layout sets leftIcon; the
     * library's LightBarStyle returns a black back-arrow drawable.
     */
    public Drawable getBackButtonDrawable(Context context) {
        return null;
    }

    public Drawable getLeftTitleBackground(Context context) {
        return null;
    }

    public Drawable getRightTitleBackground(Context context) {
        return null;
    }

    public float getLeftTitleSize(Context context) {
        return sp(context, 14);
    }

    public float getTitleSize(Context context) {
        return sp(context, 16);
    }

    public float getRightTitleSize(Context context) {
        return sp(context, 14);
    }

    public int getLeftIconPadding(Context context) {
        return (int) dp(context, 2);
    }

    public int getTitleIconPadding(Context context) {
        return (int) dp(context, 2);
    }

    public int getRightIconPadding(Context context) {
        return (int) dp(context, 2);
    }

    public int getChildHorizontalPadding(Context context) {
        return (int) dp(context, 12);
    }

    public int getChildVerticalPadding(Context context) {
        return (int) dp(context, 8);
    }

    private static float dp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static float sp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }
}
