// Stand-in for androidx.viewpager.widget.ViewPager (obfuscated name b.e0.b.d_2): the same pager, with g0 = setAdapter;
// j = OnPageChangeListener. Layouts should name this class, so the view serves both names.
package b.e0.b;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class d_2 extends ViewPager {

    public interface j extends ViewPager.OnPageChangeListener {
    }

    public d_2(Context context) {
        super(context);
    }

    public d_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void g0(PagerAdapter adapter) {
        setAdapter(adapter);
    }
}
