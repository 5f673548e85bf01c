package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.DealDefectiveActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/**
 * {@link DealDefectiveActivity}的调用执行类
 */
public class DealDefectiveInvoker extends a_2 {

    public DealDefectiveInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. a[0] must be a Context and a[1] a c_2, or ClassCastException.
     */
    @Override
    public Object g(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        DealDefectiveActivity.startActivityInternal((Context)this.a[0], (c_2)this.a[1]);
        return null;
    }
}
