// Stand-in for Glide's RequestOptions: error sets the drawable shown when an image can't be loaded.
package com.bumptech.glide.request;

public class RequestOptions {

    private int errorId;

    public RequestOptions error(int resourceId) {
        this.errorId = resourceId;
        return this;
    }

    public int getErrorId() {
        return errorId;
    }
}
