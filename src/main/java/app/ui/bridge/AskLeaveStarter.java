package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.AskLeaveActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/** Around-advice closure that runs the original body of the woven start method. */
public class AskLeaveStarter extends a_2 {
    public AskLeaveStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object g(Object[] args) {
        Object[] state = this.a;
        // Returns null on every path; unchecked exceptions from startAroundBody reach the caller
        // of g.
        AskLeaveActivity.startAroundBody((Context) state[0], (c_2) state[1]);
        return null;
    }
}
