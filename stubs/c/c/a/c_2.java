// Stand-in for com.bumptech.glide.Glide (obfuscated name c.c.a.c_2): the one instance per app, holding the
// memory cache of decoded images and the default request options; get(Context) makes it from a GlideBuilder.
package c.c.a;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;

import c.c.a.s.p.a0.k;
import c.c.a.s.p.b0.i;

public class c_2 {

    private static c_2 glide;

    private final i memoryCache;
    private final k bitmapPool;
    private final c.c.a.w.i defaultOptions;

    c_2(i memoryCache, k bitmapPool, c.c.a.w.i defaultOptions) {
        this.memoryCache = memoryCache;
        this.bitmapPool = bitmapPool;
        this.defaultOptions = defaultOptions;
    }

    public static synchronized c_2 get(Context context) {
        if (glide == null) {
            glide = new d_2().build(context.getApplicationContext());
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
