package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.CalendarActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/** Around-advice closure that runs the original body of the woven start method. */
public class CalendarStarter extends a_2 {
    public CalendarStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object g(Object[] args) {
        Object[] state = this.a;
        // A null slot passes these casts and reaches startAroundBody as null.
        CalendarActivity.startAroundBody((Context) state[0], (c_2) state[1]);
        return null;
    }
}
