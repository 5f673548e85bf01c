package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.NoteBookDetailsActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body of the woven start method. */
public class NoteBookDetailsStarter extends AroundClosure {
    public NoteBookDetailsStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Indices 0 to 4 must match the order the state array was packed in; a shifted entry
        // throws ClassCastException here.
        NoteBookDetailsActivity.startAroundBody((Context) state[0], (String) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
