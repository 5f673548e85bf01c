package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.ImageSelectActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * {@link ImageSelectActivity}的调用执行类
 */
public class ImageSelectInvoker extends AroundClosure {

    public ImageSelectInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. state[1] goes through Conversions.intValue, and state[2] must be an OnPhotoSelectListener or null.
     */
    @Override
    public Object run(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        ImageSelectActivity.startBody((BaseActivity)this.state[0], Conversions.intValue(this.state[1]), (ImageSelectActivity.OnPhotoSelectListener)this.state[2], (JoinPoint)this.state[3]);
        return null;
    }
}
