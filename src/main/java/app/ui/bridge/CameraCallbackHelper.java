package app.ui.bridge;

import com.briverex.store.ui.activity.CameraActivity;

/** Holds an interface default method body; it does nothing. */
public final class CameraCallbackHelper {
    /**
     * Does nothing with the listener; calling it has no effect.
     */
    public static void defaultAction(CameraActivity.OnCameraListener listener) {
    }
}
