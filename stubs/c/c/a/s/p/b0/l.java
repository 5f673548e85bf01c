// Stand-in for com.bumptech.glide.load.engine.cache.MemorySizeCalculator (obfuscated name c.c.a.s.p.b0.l): sizes the
// memory cache (d) and bitmap pool (b) from the screen size and the app's memory class; a_2 = its Builder, a = build.
package c.c.a.s.p.b0;

import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;

public class l {

    private final int memoryCacheSize;
    private final int bitmapPoolSize;

    l(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenBytes = metrics.widthPixels * metrics.heightPixels * 4;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = manager == null ? 64 : manager.getMemoryClass();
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

    public int b() {
        return bitmapPoolSize;
    }

    public int d() {
        return memoryCacheSize;
    }

    public static class a_2 {

        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public l a() {
            return new l(context);
        }
    }
}
