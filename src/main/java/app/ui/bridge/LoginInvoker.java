package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.LoginActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/**
 * {@link LoginActivity}的调用执行类
 */
public class LoginInvoker extends a_2 {

    public LoginInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. The saved values must be a Context, two Strings, then a c_2.
     */
    @Override
    public Object g(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        LoginActivity.startBody((Context)this.a[0], (String)this.a[1], (String)this.a[2], (c_2)this.a[3]);
        return null;
    }
}
