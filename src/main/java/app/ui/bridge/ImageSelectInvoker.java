package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.ImageSelectActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;
import f.a.c.b.e_2;

/**
 * {@link ImageSelectActivity}的调用执行类
 */
public class ImageSelectInvoker extends a_2 {

    public ImageSelectInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. a[1] goes through e_2.l, and a[2] must be an OnPhotoSelectListener or null.
     */
    @Override
    public Object g(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        ImageSelectActivity.startBody((BaseActivity)this.a[0], e_2.l(this.a[1]), (ImageSelectActivity.OnPhotoSelectListener)this.a[2], (c_2)this.a[3]);
        return null;
    }
}
