package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.TestAllActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * {@link TestAllActivity}的调用执行类
 */
public class TestAllInvoker extends AroundClosure {

    public TestAllInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. state[1] goes through Conversions.intValue; state[0] and state[2] are cast directly.
     */
    @Override
    public Object run(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        TestAllActivity.launchIntent((Context)this.state[0], Conversions.intValue(this.state[1]), (JoinPoint)this.state[2]);
        return null;
    }
}
