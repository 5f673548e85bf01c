package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.RegisterActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/**
 * {@link RegisterActivity}的调用执行类
 */
public class RegisterInvoker extends a_2 {

    public RegisterInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. The five saved values in a must keep this order and these types.
     */
    @Override
    public Object g(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        RegisterActivity.startBody((BaseActivity)this.a[0], (String)this.a[1], (String)this.a[2], (RegisterActivity.OnRegisterListener)this.a[3], (c_2)this.a[4]);
        return null;
    }
}
