package com.briverex.store.http.api;

import c.i.d.i.c_2;

import java.io.File;

public final class UpdateImageApi implements c_2 {
    private File image;

    @Override
    public String a() {
        return "update/image";
    }

    /**
     * Holds only the File reference, and the file is not opened or checked here.
     */
    public UpdateImageApi withImage(File image) {
        this.image = image;
        return this;
    }

}
