package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.VideoSelectActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * {@link VideoSelectActivity}的调用执行类
 */
public class VideoSelectInvoker extends AroundClosure {

    public VideoSelectInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. state[1] goes through Conversions.intValue, and state[2] must be an OnVideoSelectListener or null.
     */
    @Override
    public Object run(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        VideoSelectActivity.startBody((BaseActivity)this.state[0], Conversions.intValue(this.state[1]), (VideoSelectActivity.OnVideoSelectListener)this.state[2], (JoinPoint)this.state[3]);
        return null;
    }
}
