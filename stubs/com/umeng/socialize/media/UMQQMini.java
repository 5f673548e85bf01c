// Stands in for the Umeng share SDK's UMQQMini: a QQ mini program to share.
package com.umeng.socialize.media;

public class UMQQMini extends BaseMediaObject {

    public UMQQMini(String url) {
        super(url);
    }

    @Override
    public int getShareType() {
        return 128;
    }
}
