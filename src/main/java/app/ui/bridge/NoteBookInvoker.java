package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.NoteBookActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/**
 * {@link NoteBookActivity}的调用执行类
 */
public class NoteBookInvoker extends a_2 {

    public NoteBookInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. The saved values must be a Context then a c_2.
     */
    @Override
    public Object g(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        NoteBookActivity.launchActivity((Context)this.a[0], (c_2)this.a[1]);
        return null;
    }
}
