// Stands in for the Umeng share SDK's UMMin: a WeChat mini program to share.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    public UMMin(String url) {
        super(url);
    }

    @Override
    public int getShareType() {
        return 64;
    }
}
