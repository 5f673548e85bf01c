package app.ui.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import c.i.a.f.b_2;

import com.briverex.store.R;

/**
 * Every size is read from the given context's resources on each call, so it follows that context's
 * density. Int results drop the fractional pixel.
 */
public final class ThemeStyleConfig extends b_2 {

    @Override
    public float B(Context context) {
        return context.getResources().getDimension(R.dimen.sp_13);
    }

    @Override
    public Drawable F(Context context) {
        return null;
    }

    @Override
    public Drawable H(Context context) {
        return null;
    }

    @Override
    public TextView L(Context context) {
        // Each call creates a new view; none is cached or shared.
        return new c.i.i.c.l(context);
    }

    @Override
    public TextView M(Context context) {
        return new c.i.i.c.l(context);
    }

    @Override
    public TextView N(Context context) {
        return new AppCompatTextView(context);
    }

    @Override
    public int c(Context context) {
        // c, e and p all use dp_2, so changing that dimension changes all three.
        return (int) context.getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    public int e(Context context) {
        return (int) context.getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    public Drawable f(Context context) {
        return androidx.core.content.ContextCompat.getDrawable(context, R.drawable.arrows_left_ic);
    }

    @Override
    public float h(Context context) {
        return context.getResources().getDimension(R.dimen.sp_15);
    }

    @Override
    public int j(Context context) {
        return (int) context.getResources().getDimension(R.dimen.dp_14);
    }

    @Override
    public Drawable k(Context context) {
        // Builds a new ColorDrawable on each call from the current colour resource.
        return new ColorDrawable(androidx.core.content.ContextCompat.getColor(context, R.color.common_primary_color));
    }

    @Override
    public int p(Context context) {
        return (int) context.getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    public int r(Context context) {
        return (int) context.getResources().getDimension(R.dimen.dp_12);
    }

    @Override
    public float z(Context context) {
        return context.getResources().getDimension(R.dimen.sp_13);
    }
}
