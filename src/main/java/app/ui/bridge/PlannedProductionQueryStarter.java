package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.PlannedProductionActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body of the woven start method. */
public class PlannedProductionQueryStarter extends AroundClosure {
    public PlannedProductionQueryStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Same activity as PlannedProductionStarter, but routes to launchActivityWithLogin with
        // strings at indices 1 and 2.
        PlannedProductionActivity.launchActivityWithLogin((Context) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
