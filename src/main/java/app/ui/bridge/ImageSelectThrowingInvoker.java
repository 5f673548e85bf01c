/*
 * Runs ImageSelectActivity.startAdvisedBody with four values saved in the AroundClosure state
 * array and ignores run's args. Conversions.intValue unboxes state[1], and the rest are cast, so a
 * mismatched type throws ClassCastException.
 */
package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.ImageSelectActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ImageSelectThrowingInvoker extends AroundClosure {
    public ImageSelectThrowingInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws NoSuchMethodException {
        ImageSelectActivity.startAdvisedBody((BaseActivity)this.state[0], Conversions.intValue(this.state[1]), (ImageSelectActivity.OnPhotoSelectListener)this.state[2], (JoinPoint)this.state[3]);
        return null;
    }
}
