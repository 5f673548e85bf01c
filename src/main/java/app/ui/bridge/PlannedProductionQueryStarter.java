package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.PlannedProductionActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/** Around-advice closure that runs the original body of the woven start method. */
public class PlannedProductionQueryStarter extends a_2 {
    public PlannedProductionQueryStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object g(Object[] args) {
        Object[] state = this.a;
        // Same activity as PlannedProductionStarter, but routes to launchActivityWithLogin with
        // strings at indices 1 and 2.
        PlannedProductionActivity.launchActivityWithLogin((Context) state[0], (String) state[1], (String) state[2], (c_2) state[3]);
        return null;
    }
}
