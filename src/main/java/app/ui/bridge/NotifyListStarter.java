package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.NotifyListActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/** Around-advice closure that runs the original body of the woven start method. */
public class NotifyListStarter extends a_2 {
    public NotifyListStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object g(Object[] args) {
        Object[] state = this.a;
        // Expects exactly a context and then the c_2 value; a mismatched state array fails with
        // ClassCastException.
        NotifyListActivity.startAroundBody((Context) state[0], (c_2) state[1]);
        return null;
    }
}
