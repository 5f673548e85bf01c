package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.VideoSelectActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;
import f.a.c.b.e_2;

/**
 * {@link VideoSelectActivity}的调用执行类
 */
public class VideoSelectInvoker extends a_2 {

    public VideoSelectInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. a[1] goes through e_2.l, and a[2] must be an OnVideoSelectListener or null.
     */
    @Override
    public Object g(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        VideoSelectActivity.startBody((BaseActivity)this.a[0], e_2.l(this.a[1]), (VideoSelectActivity.OnVideoSelectListener)this.a[2], (c_2)this.a[3]);
        return null;
    }
}
