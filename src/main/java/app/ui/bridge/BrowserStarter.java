package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.BrowserActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body of the woven start method. */
public class BrowserStarter extends AroundClosure {
    public BrowserStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Two strings follow the context, and the JoinPoint value comes last at index 3; keep this order
        // in sync.
        BrowserActivity.startAroundBody((Context) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
