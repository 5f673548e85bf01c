// Stands in for the Umeng share SDK's BaseMediaObject: media that is named by a URL.
package com.umeng.socialize.media;

public abstract class BaseMediaObject implements UMediaObject {

    private final String url;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    @Override
    public String toUrl() {
        return url;
    }
}
