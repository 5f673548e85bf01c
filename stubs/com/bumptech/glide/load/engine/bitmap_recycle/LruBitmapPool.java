// Stand-in for Glide's LruBitmapPool: the byte size up to which bitmaps are kept for reuse (this stand-in decodes
// fresh bitmaps, so it keeps none).
package com.bumptech.glide.load.engine.bitmap_recycle;

public class LruBitmapPool {

    public LruBitmapPool(long maxSize) {
    }
}
