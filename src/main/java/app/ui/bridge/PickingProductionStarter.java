package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.PickingProductionActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body of the woven start method. */
public class PickingProductionStarter extends AroundClosure {
    public PickingProductionStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the state captured at construction; the args array passed to run is never used.
        PickingProductionActivity.startAroundBody((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
