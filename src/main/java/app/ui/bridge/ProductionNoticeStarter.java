package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.ProductionNoticeActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/** Around-advice closure that runs the original body of the woven start method. */
public class ProductionNoticeStarter extends a_2 {
    public ProductionNoticeStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object g(Object[] args) {
        Object[] state = this.a;
        // All input comes from state, and only indices 0 and 1 are read; the args parameter is
        // unused.
        ProductionNoticeActivity.launch((Context) state[0], (c_2) state[1]);
        return null;
    }
}
