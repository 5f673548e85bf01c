package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.VideoSelectActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VideoSelectThrowingInvoker extends AroundClosure {
    public VideoSelectThrowingInvoker(Object[] args) {
        super(args);
    }

    /**
     * Same saved-value order as VideoSelectInvoker, but calls startAdvisedBody, hence the
     * NoSuchMethodException.
     */
    @Override
    public Object run(Object[] args) throws NoSuchMethodException {
        VideoSelectActivity.startAdvisedBody((BaseActivity)this.state[0], Conversions.intValue(this.state[1]), (VideoSelectActivity.OnVideoSelectListener)this.state[2], (JoinPoint)this.state[3]);
        return null;
    }
}
