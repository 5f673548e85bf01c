/*
 * Offers a static accept that takes an OnCropListener and does nothing with it.
 */
package app.ui.bridge;

import com.briverex.store.ui.activity.ImageCropActivity;

public final class ImageCropCallbackSink {

    // 回调的默认实现，不做任何处理
    public static void accept(ImageCropActivity.OnCropListener callback) {
    }
}
