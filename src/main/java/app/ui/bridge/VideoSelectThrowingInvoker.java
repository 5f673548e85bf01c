package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.VideoSelectActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;
import f.a.c.b.e_2;

public class VideoSelectThrowingInvoker extends a_2 {
    public VideoSelectThrowingInvoker(Object[] args) {
        super(args);
    }

    /**
     * Same saved-value order as VideoSelectInvoker, but calls startAdvisedBody, hence the
     * NoSuchMethodException.
     */
    @Override
    public Object g(Object[] args) throws NoSuchMethodException {
        VideoSelectActivity.startAdvisedBody((BaseActivity)this.a[0], e_2.l(this.a[1]), (VideoSelectActivity.OnVideoSelectListener)this.a[2], (c_2)this.a[3]);
        return null;
    }
}
