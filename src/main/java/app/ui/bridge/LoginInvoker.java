package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.LoginActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * {@link LoginActivity}的调用执行类
 */
public class LoginInvoker extends AroundClosure {

    public LoginInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. The saved values must be a Context, two Strings, then a JoinPoint.
     */
    @Override
    public Object run(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        LoginActivity.startBody((Context)this.state[0], (String)this.state[1], (String)this.state[2], (JoinPoint)this.state[3]);
        return null;
    }
}
