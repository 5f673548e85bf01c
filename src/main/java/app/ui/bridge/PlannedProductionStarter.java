package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.PlannedProductionActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body of the woven start method. */
public class PlannedProductionStarter extends AroundClosure {
    public PlannedProductionStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Calls launchActivity; the variant taking two extra strings goes through
        // PlannedProductionQueryStarter.
        PlannedProductionActivity.launchActivity((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
