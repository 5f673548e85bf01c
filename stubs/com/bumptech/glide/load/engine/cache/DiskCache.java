// Stand-in for Glide's DiskCache: a cache of image files on disk; its Factory makes it when Glide is built.
package com.bumptech.glide.load.engine.cache;

/**
 * Declares no get, put, delete or clear, unlike Glide's DiskCache.
 */
public interface DiskCache {

    interface Factory {
        DiskCache build();
    }
}
