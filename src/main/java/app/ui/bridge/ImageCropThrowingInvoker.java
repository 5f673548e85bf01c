/*
 * Runs ImageCropActivity.startAdvisedBody with six values saved in the AroundClosure state array
 * and ignores run's args. Conversions.intValue unboxes state[2] and state[3], and the rest are
 * cast, so a mismatched type throws ClassCastException; run always returns null.
 */
package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.ImageCropActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.io.File;

public class ImageCropThrowingInvoker extends AroundClosure {
    public ImageCropThrowingInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws NoSuchMethodException {
        ImageCropActivity.startAdvisedBody((BaseActivity)this.state[0], (File)this.state[1], Conversions.intValue(this.state[2]), Conversions.intValue(this.state[3]), (ImageCropActivity.OnCropListener)this.state[4], (JoinPoint)this.state[5]);
        return null;
    }
}
