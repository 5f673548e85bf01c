package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.NotificationActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/** Around-advice closure that runs the original body of the woven start method. */
public class NotificationStarter extends a_2 {
    public NotificationStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object g(Object[] args) {
        Object[] state = this.a;
        // State holds the context, three strings, then the c_2 value at index 4; reordering the
        // packing breaks these casts.
        NotificationActivity.startAroundBody((Context) state[0], (String) state[1], (String) state[2], (String) state[3], (c_2) state[4]);
        return null;
    }
}
