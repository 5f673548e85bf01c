package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.WarehousingActivity;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

/**
 * {@link WarehousingActivity}的调用执行类
 */
public class WarehousingInvoker extends AroundClosure {

    public WarehousingInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. state[0] must be a Context and state[1] a JoinPoint, or ClassCastException.
     */
    @Override
    public Object run(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        WarehousingActivity.launch((Context)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
