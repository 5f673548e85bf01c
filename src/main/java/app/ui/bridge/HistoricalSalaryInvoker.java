package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.HistoricalSalaryActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * {@link HistoricalSalaryActivity}的调用执行类
 */
public class HistoricalSalaryInvoker extends AroundClosure {

    public HistoricalSalaryInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. The two saved values must be a Context then a JoinPoint, or ClassCastException.
     */
    @Override
    public Object run(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        HistoricalSalaryActivity.startActivityBody((Context)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
