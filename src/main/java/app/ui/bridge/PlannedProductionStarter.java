package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.PlannedProductionActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/** Around-advice closure that runs the original body of the woven start method. */
public class PlannedProductionStarter extends a_2 {
    public PlannedProductionStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object g(Object[] args) {
        Object[] state = this.a;
        // Calls launchActivity; the variant taking two extra strings goes through
        // PlannedProductionQueryStarter.
        PlannedProductionActivity.launchActivity((Context) state[0], (c_2) state[1]);
        return null;
    }
}
