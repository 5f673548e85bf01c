package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.TestAllActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;
import f.a.c.b.e_2;

/**
 * {@link TestAllActivity}的调用执行类
 */
public class TestAllInvoker extends a_2 {

    public TestAllInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. a[1] goes through e_2.l; a[0] and a[2] are cast directly.
     */
    @Override
    public Object g(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        TestAllActivity.launchIntent((Context)this.a[0], e_2.l(this.a[1]), (c_2)this.a[2]);
        return null;
    }
}
