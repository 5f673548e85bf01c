// Stand-in for Glide's MemorySizeCalculator: sizes the memory cache and bitmap pool from the screen size and the
// app's memory class; made by its Builder.
package com.bumptech.glide.load.engine.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;

public class MemorySizeCalculator {

    private final int memoryCacheSize;
    private final int bitmapPoolSize;

    MemorySizeCalculator(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenBytes = metrics.widthPixels * metrics.heightPixels * 4;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = manager == null ? 64 : manager.getMemoryClass();
        // Always 0.4 of the memory class, with nothing held back for an array pool, unlike Glide,
        // which takes 0.33 on low-RAM devices and subtracts its array pool first.
        int maxSize = Math.round(memoryClass * 1024 * 1024 * 0.4f);
        int wantedCache = screenBytes * 2;
        int wantedPool = screenBytes;
        if (wantedCache + wantedPool <= maxSize) {
            memoryCacheSize = wantedCache;
            bitmapPoolSize = wantedPool;
        } else {
            float part = maxSize / 3f;
            memoryCacheSize = Math.round(part * 2);
            bitmapPoolSize = Math.round(part);
        }
    }

    public int getBitmapPoolSize() {
        return bitmapPoolSize;
    }

    public int getMemoryCacheSize() {
        return memoryCacheSize;
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public MemorySizeCalculator build() {
            return new MemorySizeCalculator(context);
        }
    }
}
