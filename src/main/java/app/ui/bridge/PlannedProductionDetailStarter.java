package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.PlannedProductionDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body of the woven start method. */
public class PlannedProductionDetailStarter extends AroundClosure {
    public PlannedProductionDetailStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 is a BaseActivity rather than a Context, and index 2 is the ship listener; this layout
        // differs from most other starters.
        PlannedProductionDetailActivity.startAroundBody((BaseActivity) state[0], (String) state[1], (PlannedProductionDetailActivity.OnShipListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
