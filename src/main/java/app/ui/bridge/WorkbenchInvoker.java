package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.WorkbenchActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/**
 * {@link WorkbenchActivity}的调用执行类
 */
public class WorkbenchInvoker extends a_2 {

    public WorkbenchInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. The saved values must be a Context then a c_2.
     */
    @Override
    public Object g(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        WorkbenchActivity.launch((Context)this.a[0], (c_2)this.a[1]);
        return null;
    }
}
