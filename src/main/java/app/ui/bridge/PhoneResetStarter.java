package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.PhoneResetActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/** Around-advice closure that runs the original body of the woven start method. */
public class PhoneResetStarter extends a_2 {
    public PhoneResetStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object g(Object[] args) {
        Object[] state = this.a;
        // The single string sits between the context and the c_2 value; moving it breaks the
        // casts.
        PhoneResetActivity.startAroundBody((Context) state[0], (String) state[1], (c_2) state[2]);
        return null;
    }
}
