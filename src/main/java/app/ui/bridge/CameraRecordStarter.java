package app.ui.bridge;

import com.hjq.base.BaseActivity;

import com.briverex.store.ui.activity.CameraActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;
import f.a.c.b.e_2;

/** Around-advice closure that runs the original body of the woven start method. */
public class CameraRecordStarter extends a_2 {
    public CameraRecordStarter(Object[] state) {
        super(state);
    }

    /**
     * Unlike the other starters here, this one declares NoSuchMethodException, so callers of g
     * must handle or rethrow it.
     */
    @Override
    public Object g(Object[] args) throws NoSuchMethodException {
        Object[] state = this.a;
        CameraActivity.startRecordAroundBody((BaseActivity) state[0], e_2.b(state[1]), (CameraActivity.OnCameraListener) state[2], (c_2) state[3]);
        return null;
    }
}
