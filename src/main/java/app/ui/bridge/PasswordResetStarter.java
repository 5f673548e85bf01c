package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.PasswordResetActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/** Around-advice closure that runs the original body of the woven start method. */
public class PasswordResetStarter extends a_2 {
    public PasswordResetStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object g(Object[] args) {
        Object[] state = this.a;
        // Index 0 must be a Context and index 1 the c_2 value, or these casts throw.
        PasswordResetActivity.startAroundBody((Context) state[0], (c_2) state[1]);
        return null;
    }
}
