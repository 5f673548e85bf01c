package core.share;

/**
 *    desc   : 分享平台
 */
public enum SharePlatform {

    /** 微信 */
    WECHAT,
    /** 朋友圈 */
    CIRCLE,
    /** QQ */
    QQ,
    /** QQ 空间 */
    QZONE
}
