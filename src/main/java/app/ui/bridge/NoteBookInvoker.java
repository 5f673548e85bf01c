package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.NoteBookActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * {@link NoteBookActivity}的调用执行类
 */
public class NoteBookInvoker extends AroundClosure {

    public NoteBookInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. The saved values must be a Context then a JoinPoint.
     */
    @Override
    public Object run(Object[] args) {
        // 将保存的参数转换成对应的类型后调用
        NoteBookActivity.launchActivity((Context)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
