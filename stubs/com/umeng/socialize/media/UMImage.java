// Stands in for the Umeng share SDK's UMImage: an image to share.
package com.umeng.socialize.media;

public class UMImage extends BaseMediaObject {

    public UMImage(String url) {
        super(url);
    }

    @Override
    public int getShareType() {
        return 2;
    }
}
