package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.AskLeaveActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body of the woven start method. */
public class AskLeaveStarter extends AroundClosure {
    public AskLeaveStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Returns null on every path; unchecked exceptions from startAroundBody reach the caller
        // of run.
        AskLeaveActivity.startAroundBody((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
