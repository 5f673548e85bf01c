package app.ui.bridge;

import android.content.Context;

import com.briverex.store.ui.activity.PersonalDataActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/** Around-advice closure that runs the original body of the woven start method. */
public class PersonalDataStarter extends a_2 {
    public PersonalDataStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object g(Object[] args) {
        Object[] state = this.a;
        // Index 0 is cast to Context and index 1 to c_2, so the packing order must stay the same.
        PersonalDataActivity.startAroundBody((Context) state[0], (c_2) state[1]);
        return null;
    }
}
