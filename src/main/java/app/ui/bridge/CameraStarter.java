package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.CameraActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the original body of the woven start method. */
public class CameraStarter extends AroundClosure {
    public CameraStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Index 1 goes through Conversions.booleanValue instead of a cast; indices 0, 2 and 3 are cast as usual.
        CameraActivity.startAroundBody((BaseActivity) state[0], Conversions.booleanValue(state[1]), (CameraActivity.OnCameraListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
