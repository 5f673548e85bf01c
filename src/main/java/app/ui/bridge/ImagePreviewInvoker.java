package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.ImagePreviewActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;
import f.a.c.b.e_2;

import java.util.List;

/**
 * {@link ImagePreviewActivity}的调用执行类
 */
public class ImagePreviewInvoker extends a_2 {

    public ImagePreviewInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. a[1] is cast to a raw List, so its element types are not checked here.
     */
    @Override
    public Object g(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        ImagePreviewActivity.startBody((Context)this.a[0], (List)this.a[1], e_2.l(this.a[2]), (c_2)this.a[3]);
        return null;
    }
}
