package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.RegisterActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * {@link RegisterActivity}的调用执行类
 */
public class RegisterInvoker extends AroundClosure {

    public RegisterInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. The five saved values in state must keep this order and these types.
     */
    @Override
    public Object run(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        RegisterActivity.startBody((BaseActivity)this.state[0], (String)this.state[1], (String)this.state[2], (RegisterActivity.OnRegisterListener)this.state[3], (JoinPoint)this.state[4]);
        return null;
    }
}
