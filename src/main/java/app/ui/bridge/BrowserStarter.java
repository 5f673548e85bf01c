package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.BrowserActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/** Around-advice closure that runs the original body of the woven start method. */
public class BrowserStarter extends a_2 {
    public BrowserStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object g(Object[] args) {
        Object[] state = this.a;
        // Two strings follow the context, and the c_2 value comes last at index 3; keep this order
        // in sync.
        BrowserActivity.startAroundBody((Context) state[0], (String) state[1], (String) state[2], (c_2) state[3]);
        return null;
    }
}
