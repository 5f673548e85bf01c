package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.PersonalDataActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body of the woven start method. */
public class PersonalDataStarter extends AroundClosure {
    public PersonalDataStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 is cast to Context and index 1 to JoinPoint, so the packing order must stay the same.
        PersonalDataActivity.startAroundBody((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
