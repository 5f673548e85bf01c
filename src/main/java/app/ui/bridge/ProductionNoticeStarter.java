package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.ProductionNoticeActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body of the woven start method. */
public class ProductionNoticeStarter extends AroundClosure {
    public ProductionNoticeStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // All input comes from state, and only indices 0 and 1 are read; the args parameter is
        // unused.
        ProductionNoticeActivity.launch((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
