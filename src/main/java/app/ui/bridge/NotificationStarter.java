package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.NotificationActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body of the woven start method. */
public class NotificationStarter extends AroundClosure {
    public NotificationStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State holds the context, three strings, then the JoinPoint value at index 4; reordering the
        // packing breaks these casts.
        NotificationActivity.startAroundBody((Context) state[0], (String) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
