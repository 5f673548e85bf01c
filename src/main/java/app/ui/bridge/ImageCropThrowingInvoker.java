package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.ImageCropActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;
import f.a.c.b.e_2;

import java.io.File;

public class ImageCropThrowingInvoker extends a_2 {
    public ImageCropThrowingInvoker(Object[] args) {
        super(args);
    }

    /**
     * Same saved-value order as ImageCropInvoker, but calls startAdvisedBody, hence the declared
     * NoSuchMethodException.
     */
    @Override
    public Object g(Object[] args) throws NoSuchMethodException {
        ImageCropActivity.startAdvisedBody((BaseActivity)this.a[0], (File)this.a[1], e_2.l(this.a[2]), e_2.l(this.a[3]), (ImageCropActivity.OnCropListener)this.a[4], (c_2)this.a[5]);
        return null;
    }
}
