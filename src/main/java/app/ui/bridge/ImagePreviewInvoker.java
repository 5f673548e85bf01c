package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.ImagePreviewActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.List;

/**
 * {@link ImagePreviewActivity}的调用执行类
 */
public class ImagePreviewInvoker extends AroundClosure {

    public ImagePreviewInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. state[1] is cast to a raw List, so its element types are not checked here.
     */
    @Override
    public Object run(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        ImagePreviewActivity.startBody((Context)this.state[0], (List)this.state[1], Conversions.intValue(this.state[2]), (JoinPoint)this.state[3]);
        return null;
    }
}
