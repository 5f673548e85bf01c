package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.ImageSelectActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;
import f.a.c.b.e_2;

public class ImageSelectThrowingInvoker extends a_2 {
    public ImageSelectThrowingInvoker(Object[] args) {
        super(args);
    }

    /**
     * Same saved-value order as ImageSelectInvoker, but calls startAdvisedBody, hence the
     * NoSuchMethodException.
     */
    @Override
    public Object g(Object[] args) throws NoSuchMethodException {
        ImageSelectActivity.startAdvisedBody((BaseActivity)this.a[0], e_2.l(this.a[1]), (ImageSelectActivity.OnPhotoSelectListener)this.a[2], (c_2)this.a[3]);
        return null;
    }
}
