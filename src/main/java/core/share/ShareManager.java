/*
 * Holds only ShareListener, whose callbacks report a share's outcome with its platform; every
 * callback defaults to doing nothing, so listeners override just what they need.
 */
package core.share;

/**
 *    desc   : 分享结果
 */
public final class ShareManager {

    private ShareManager() {}

    /** 分享监听 */
    public interface ShareListener {

        /** 分享成功 */
        default void onSucceed(SharePlatform platform) {
        }

        /** 分享失败 */
        default void onError(SharePlatform platform, Throwable t) {
        }

        /** 分享取消 */
        default void onCancel(SharePlatform platform) {
        }
    }
}
