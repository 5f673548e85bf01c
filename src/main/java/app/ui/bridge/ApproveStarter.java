package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.ApproveActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body of the woven start method. */
public class ApproveStarter extends AroundClosure {
    public ApproveStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Only the first two slots are read; any extra entries in the state array are ignored.
        ApproveActivity.startAroundBody((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
