/*
 * Starts a share through the Umeng ShareAction and, when a listener is given, relays the outcome
 * to it tagged with the caller's platform rather than anything from the result.
 */
package core.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;

/**
 *    desc   : 分享工具：把分享内容交给友盟，并把结果转给监听
 */
public final class ShareUtils {

    private ShareUtils() {}

    public static void share(Activity activity, SharePlatform platform, ShareAction action, ShareManager.ShareListener listener) {
        // With a null listener no callback is set on the action and the share still runs.
        if (listener != null) {
            action.setCallback(new UMShareListener() {

                @Override
                public void onResult() {
                    listener.onSucceed(platform);
                }

                @Override
                public void onError(Throwable throwable) {
                    listener.onError(platform, throwable);
                }

                @Override
                public void onCancel() {
                    listener.onCancel(platform);
                }
            });
        }
        action.share();
    }
}
