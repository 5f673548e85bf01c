/*
 * AspectJ around-closure whose run ignores its args and replays CameraActivity.startAdvisedBody
 * from saved state. state[0] is the activity, state[1] a boxed boolean unboxed by Conversions,
 * state[2] the listener and state[3] the join point. run always returns null.
 */
package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.CameraActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Closure that runs the advised body of the woven start method, which hands CameraStarter to the log aspect. */
public class CameraAdvisedStarter extends AroundClosure {
    public CameraAdvisedStarter(Object[] state) {
        super(state);
    }

    /**
     * Unlike the other starters here, this one declares NoSuchMethodException, so callers of run
     * must handle or rethrow it.
     */
    @Override
    public Object run(Object[] args) throws NoSuchMethodException {
        CameraActivity.startAdvisedBody((BaseActivity) state[0], Conversions.booleanValue(state[1]), (CameraActivity.OnCameraListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
