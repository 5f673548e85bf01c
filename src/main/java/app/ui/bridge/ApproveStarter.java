package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.ApproveActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/** Around-advice closure that runs the original body of the woven start method. */
public class ApproveStarter extends a_2 {
    public ApproveStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object g(Object[] args) {
        Object[] state = this.a;
        // Only the first two slots are read; any extra entries in the state array are ignored.
        ApproveActivity.startAroundBody((Context) state[0], (c_2) state[1]);
        return null;
    }
}
