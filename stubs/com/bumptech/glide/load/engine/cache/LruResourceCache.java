// Stand-in for Glide's LruResourceCache: the memory cache of decoded bitmaps, bounded by their byte size.
package com.bumptech.glide.load.engine.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class LruResourceCache extends LruCache<String, Bitmap> {

    public LruResourceCache(long size) {
        // Clamped to an int of at least 1, unlike Glide's cache, which keeps its long size as
        // given.
        super((int) Math.max(1, Math.min(size, Integer.MAX_VALUE)));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
