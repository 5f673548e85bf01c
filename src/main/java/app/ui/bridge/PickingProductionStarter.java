package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.PickingProductionActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/** Around-advice closure that runs the original body of the woven start method. */
public class PickingProductionStarter extends a_2 {
    public PickingProductionStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object g(Object[] args) {
        Object[] state = this.a;
        // Reads the state captured at construction; the args array passed to g is never used.
        PickingProductionActivity.startAroundBody((Context) state[0], (c_2) state[1]);
        return null;
    }
}
