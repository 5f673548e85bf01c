// Stands in for the Umeng share SDK's UMusic: a piece of music to share.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {

    public UMusic(String url) {
        super(url);
    }

    @Override
    public int getShareType() {
        return 4;
    }
}
