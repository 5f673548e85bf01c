package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.CalendarActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body of the woven start method. */
public class CalendarStarter extends AroundClosure {
    public CalendarStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A null slot passes these casts and reaches startAroundBody as null.
        CalendarActivity.startAroundBody((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
