/*
 * Offers a static accept that takes an OnPhotoSelectListener and does nothing with it.
 */
package app.ui.bridge;

import com.briverex.store.ui.activity.ImageSelectActivity;

public final class ImageSelectCallbackSink {

    // 回调的默认实现，不做任何处理
    public static void accept(ImageSelectActivity.OnPhotoSelectListener callback) {
    }
}
