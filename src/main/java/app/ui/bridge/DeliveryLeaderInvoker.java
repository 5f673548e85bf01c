package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.DeliveryLeaderActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * {@link DeliveryLeaderActivity}的调用执行类
 */
public class DeliveryLeaderInvoker extends AroundClosure {

    public DeliveryLeaderInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. state[0] must be a Context and state[1] a JoinPoint, or ClassCastException.
     */
    @Override
    public Object run(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        DeliveryLeaderActivity.launch((Context)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
