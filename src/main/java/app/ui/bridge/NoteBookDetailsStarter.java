package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.NoteBookDetailsActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/** Around-advice closure that runs the original body of the woven start method. */
public class NoteBookDetailsStarter extends a_2 {
    public NoteBookDetailsStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object g(Object[] args) {
        Object[] state = this.a;
        // Indices 0 to 4 must match the order the state array was packed in; a shifted entry
        // throws ClassCastException here.
        NoteBookDetailsActivity.startAroundBody((Context) state[0], (String) state[1], (String) state[2], (String) state[3], (c_2) state[4]);
        return null;
    }
}
