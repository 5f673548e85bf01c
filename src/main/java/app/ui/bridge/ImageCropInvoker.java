package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.ImageCropActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;
import f.a.c.b.e_2;

import java.io.File;

/**
 * {@link ImageCropActivity}的调用执行类
 */
public class ImageCropInvoker extends a_2 {

    public ImageCropInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. Six saved values in this order, with a[2] and a[3] passed through e_2.l.
     */
    @Override
    public Object g(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        ImageCropActivity.startBody((BaseActivity)this.a[0], (File)this.a[1], e_2.l(this.a[2]), e_2.l(this.a[3]), (ImageCropActivity.OnCropListener)this.a[4], (c_2)this.a[5]);
        return null;
    }
}
