package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.PasswordResetActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body of the woven start method. */
public class PasswordResetStarter extends AroundClosure {
    public PasswordResetStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 must be a Context and index 1 the JoinPoint value, or these casts throw.
        PasswordResetActivity.startAroundBody((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
