// Stand-in for zxing-lite's ResolutionCameraConfig: the camera's preview settings (the stand-in camera has no preview).
package com.king.zxing.config;

import android.content.Context;

public class ResolutionCameraConfig {

    /**
     * Ignores the context, where zxing-lite's config uses it to pick a preview resolution.
     */
    public ResolutionCameraConfig(Context context) {
    }
}
