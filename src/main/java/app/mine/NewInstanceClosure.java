/*
 * AspectJ around-closure that ignores run's args and rebuilds the call from its saved state,
 * passing the URL and join point to BrowserFragment.createWithUrl.
 */
package app.mine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for the newInstance around advice. Its state must be {url, joinPoint} in that order,
 * matching the array built in BrowserFragment.newInstance.
 */
public class NewInstanceClosure extends AroundClosure {
    public NewInstanceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        String url = (String) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        return BrowserFragment.createWithUrl(url, joinPoint);
    }
}
