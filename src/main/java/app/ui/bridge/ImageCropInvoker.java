package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.ImageCropActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.io.File;

/**
 * {@link ImageCropActivity}的调用执行类
 */
public class ImageCropInvoker extends AroundClosure {

    public ImageCropInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. Six saved values in this order, with state[2] and state[3] passed through Conversions.intValue.
     */
    @Override
    public Object run(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        ImageCropActivity.startBody((BaseActivity)this.state[0], (File)this.state[1], Conversions.intValue(this.state[2]), Conversions.intValue(this.state[3]), (ImageCropActivity.OnCropListener)this.state[4], (JoinPoint)this.state[5]);
        return null;
    }
}
