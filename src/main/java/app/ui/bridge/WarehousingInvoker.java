package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.WarehousingActivity;

import f.a.c.b.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * {@link WarehousingActivity}的调用执行类
 */
public class WarehousingInvoker extends a_2 {

    public WarehousingInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. a[0] must be a Context and a[1] a JoinPoint, or ClassCastException.
     */
    @Override
    public Object g(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        WarehousingActivity.launch((Context)this.a[0], (JoinPoint)this.a[1]);
        return null;
    }
}
