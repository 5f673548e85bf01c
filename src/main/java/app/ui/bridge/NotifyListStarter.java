package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.NotifyListActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body of the woven start method. */
public class NotifyListStarter extends AroundClosure {
    public NotifyListStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Expects exactly a context and then the JoinPoint value; a mismatched state array fails with
        // ClassCastException.
        NotifyListActivity.startAroundBody((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
