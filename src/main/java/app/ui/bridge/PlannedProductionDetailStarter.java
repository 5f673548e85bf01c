package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.PlannedProductionDetailActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/** Around-advice closure that runs the original body of the woven start method. */
public class PlannedProductionDetailStarter extends a_2 {
    public PlannedProductionDetailStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object g(Object[] args) {
        Object[] state = this.a;
        // Index 0 is a BaseActivity rather than a Context, and index 2 is the ship listener; this layout
        // differs from most other starters.
        PlannedProductionDetailActivity.startAroundBody((BaseActivity) state[0], (String) state[1], (PlannedProductionDetailActivity.OnShipListener) state[2], (c_2) state[3]);
        return null;
    }
}
