/*
 * A GradientDrawable configured through its Builder. intoBackground fills it with the solid colour
 * and corner radius and sets it as the view's background. It then shows the shadow as elevation,
 * shaped by that background. Elevation is shadowSize divided by the display density. Example: 30
 * on a density-3.0 screen gives elevation 10.
 */
package app.store.client.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 *    desc   : 圆角纯色背景，可带阴影
 */
public final class ShapeDrawable extends GradientDrawable {

    public static final class Builder {

        private final Context context;
        private int shadowSize;
        private int shadowGravity;
        private int radius;
        private int solidColor;

        public Builder(Context context) {
            this.context = context;
        }

        /** 阴影大小 */
        public Builder setShadowSize(int size) {
            shadowSize = size;
            return this;
        }

        /** 阴影方向 */
        public Builder setShadowGravity(int gravity) {
            shadowGravity = gravity;
            return this;
        }

        /** 圆角半径 */
        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        /** 填充色 */
        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        /** 设为控件背景 */
        public void intoBackground(View view) {
            ShapeDrawable drawable = new ShapeDrawable();
            drawable.setColor(solidColor);
            drawable.setCornerRadius(radius);
            // Radius and colour default to 0 when unset, giving square corners and a transparent
            // fill.
            view.setBackground(drawable);
            // 居中的阴影用高度表现，四周均匀
            view.setElevation(shadowSize / context.getResources().getDisplayMetrics().density);
            // BACKGROUND makes the outline, and so the elevation shadow, follow the rounded
            // drawable's shape.
            view.setOutlineProvider(android.view.ViewOutlineProvider.BACKGROUND);
        }
    }
}
