// Stands in for SmartRefreshLayout's SimpleComponent (obfuscated name): the base view of headers and footers.
package c.l.a.a.b.e;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import c.l.a.a.b.a.f_2;
import c.l.a.a.b.b.c_2;

import com.scwang.smart.refresh.layout.api.RefreshComponent;

public abstract class b_2 extends RelativeLayout implements RefreshComponent {

    /** mSpinnerStyle */
    protected c_2 b_4 = c_2.d;

    protected b_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void b(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
    }

    @Override
    public void l(f_2 layout, int height, int maxDragHeight) {
    }

    @Override
    public int f(f_2 layout, boolean success) {
        return 0;
    }
}
