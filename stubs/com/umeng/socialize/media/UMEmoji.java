// Stands in for the Umeng share SDK's UMEmoji: an emoji image to share.
package com.umeng.socialize.media;

public class UMEmoji extends BaseMediaObject {

    public UMEmoji(String url) {
        super(url);
    }

    @Override
    public int getShareType() {
        return 32;
    }
}
