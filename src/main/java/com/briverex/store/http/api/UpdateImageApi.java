/*
 * Request for the fixed path "update/image" that holds the image as a java.io.File, unlike
 * UpImageApi, which holds it as a String.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;

import java.io.File;

public final class UpdateImageApi implements IRequestApi {
    private File image;

    @Override
    public String getApi() {
        return "update/image";
    }

    public UpdateImageApi withImage(File image) {
        this.image = image;
        return this;
    }

}
