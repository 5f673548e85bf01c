package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.PhoneResetActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body of the woven start method. */
public class PhoneResetStarter extends AroundClosure {
    public PhoneResetStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The single string sits between the context and the JoinPoint value; moving it breaks the
        // casts.
        PhoneResetActivity.startAroundBody((Context) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
