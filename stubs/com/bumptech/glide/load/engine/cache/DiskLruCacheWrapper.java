// Stand-in for Glide's DiskLruCacheWrapper: create makes a disk cache in a folder up to a byte size.
package com.bumptech.glide.load.engine.cache;

import java.io.File;

public class DiskLruCacheWrapper implements DiskCache {

    private final File directory;
    private final long maxSize;

    protected DiskLruCacheWrapper(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public static DiskCache create(File directory, long maxSize) {
        // Makes the folder at once and never writes to it, unlike Glide's wrapper, which opens its
        // cache lazily.
        directory.mkdirs();
        return new DiskLruCacheWrapper(directory, maxSize);
    }
}
