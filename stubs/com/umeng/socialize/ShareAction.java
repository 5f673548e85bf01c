// Stands in for the Umeng share SDK's ShareAction: collects the text and media to share; with no share service behind it, share() reports failure to its callback.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMQQMini;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.media.UMusic;

public class ShareAction {

    private final Activity activity;
    private final ShareContent content = new ShareContent();
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareContent getShareContent() {
        return content;
    }

    public ShareAction withText(String text) {
        content.mText = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        return media(media);
    }

    public ShareAction withMedia(UMWeb media) {
        return media(media);
    }

    public ShareAction withMedia(UMusic media) {
        return media(media);
    }

    public ShareAction withMedia(UMVideo media) {
        return media(media);
    }

    public ShareAction withMedia(UMEmoji media) {
        return media(media);
    }

    public ShareAction withMedia(UMMin media) {
        return media(media);
    }

    public ShareAction withMedia(UMQQMini media) {
        return media(media);
    }

    private ShareAction media(UMediaObject media) {
        content.mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    /** No share service can be reached from here: the callback is told that sharing failed. */
    public void share() {
        // With no callback nothing happens, and onResult and onCancel are never called, unlike the
        // Umeng SDK, which hands the content to the chosen platform and reports its outcome.
        if (callback == null) {
            return;
        }
        callback.onStart();
        callback.onError(new IllegalStateException("no share service is available to "
                + activity.getClass().getSimpleName()));
    }
}
