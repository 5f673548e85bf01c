// Stands in for TitleBar's default bar style (ITitleBarStyle, obfuscated name): makes the bar's views and gives its sizes, paddings and drawables.
package c.i.a.f;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

public class b_2 {

    /** createLeftView */
    public TextView L(Context context) {
        return new TextView(context);
    }

    /** createTitleView */
    public TextView N(Context context) {
        return new TextView(context);
    }

    /** createRightView */
    public TextView M(Context context) {
        return new TextView(context);
    }

    /** getTitleBarBackground */
    public Drawable k(Context context) {
        return new ColorDrawable(Color.WHITE);
    }

    /** getBackButtonDrawable */
    public Drawable f(Context context) {
        return null;
    }

    /** getLeftTitleBackground */
    public Drawable F(Context context) {
        return null;
    }

    /** getRightTitleBackground */
    public Drawable H(Context context) {
        return null;
    }

    /** getLeftTitleSize */
    public float B(Context context) {
        return sp(context, 14);
    }

    /** getTitleSize */
    public float h(Context context) {
        return sp(context, 16);
    }

    /** getRightTitleSize */
    public float z(Context context) {
        return sp(context, 14);
    }

    /** getLeftIconPadding */
    public int e(Context context) {
        return (int) dp(context, 2);
    }

    /** getTitleIconPadding */
    public int c(Context context) {
        return (int) dp(context, 2);
    }

    /** getRightIconPadding */
    public int p(Context context) {
        return (int) dp(context, 2);
    }

    /** getChildHorizontalPadding */
    public int j(Context context) {
        return (int) dp(context, 12);
    }

    /** getChildVerticalPadding */
    public int r(Context context) {
        return (int) dp(context, 8);
    }

    private static float dp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static float sp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }
}
