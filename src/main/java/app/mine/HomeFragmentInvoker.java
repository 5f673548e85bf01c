package app.mine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for click advice. state[0] must be the HomeClickHandler and state[1] the join
 * point.
 */
public class HomeFragmentInvoker extends AroundClosure {
    public HomeFragmentInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeClickHandler.invokeBody((HomeClickHandler) state[0], (JoinPoint) state[1]);
        return null;
    }
}
