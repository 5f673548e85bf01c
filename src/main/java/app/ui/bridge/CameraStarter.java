package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.CameraActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;
import f.a.c.b.e_2;

/** Around-advice closure that runs the original body of the woven start method. */
public class CameraStarter extends a_2 {
    public CameraStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object g(Object[] args) {
        Object[] state = this.a;
        // Index 1 goes through e_2.b instead of a cast; indices 0, 2 and 3 are cast as usual.
        CameraActivity.startAroundBody((BaseActivity) state[0], e_2.b(state[1]), (CameraActivity.OnCameraListener) state[2], (c_2) state[3]);
        return null;
    }
}
