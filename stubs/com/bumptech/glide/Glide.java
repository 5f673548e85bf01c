// Stand-in for Glide: the one instance per app, holding the memory cache of decoded images and the default
// request options; get(Context) makes it from a GlideBuilder.
package com.bumptech.glide;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.request.RequestOptions;

public class Glide {

    private static Glide glide;

    private final LruResourceCache memoryCache;
    private final LruBitmapPool bitmapPool;
    private final RequestOptions defaultOptions;

    Glide(LruResourceCache memoryCache, LruBitmapPool bitmapPool, RequestOptions defaultOptions) {
        this.memoryCache = memoryCache;
        this.bitmapPool = bitmapPool;
        this.defaultOptions = defaultOptions;
    }

    public static synchronized Glide get(Context context) {
        if (glide == null) {
            // Built from a bare GlideBuilder, so no AppGlideModule's applyOptions or
            // registerComponents is ever called here, unlike Glide, which applies the app's
            // annotated module before building.
            glide = new GlideBuilder().build(context.getApplicationContext());
        }
        return glide;
    }

    public Bitmap getCachedBitmap(String key) {
        return memoryCache.get(key);
    }

    public void putCachedBitmap(String key, Bitmap bitmap) {
        memoryCache.put(key, bitmap);
    }

    /** The drawable shown when an image can't be loaded, or 0 for none. */
    public int getErrorId() {
        return defaultOptions.getErrorId();
    }

    public void onLowMemory() {
        memoryCache.evictAll();
    }

    public void onTrimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            onLowMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
                || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            memoryCache.trimToSize(memoryCache.maxSize() / 2);
        }
    }
}
