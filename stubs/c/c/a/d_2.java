// Stand-in for com.bumptech.glide.GlideBuilder (obfuscated name c.c.a.d_2): e = setBitmapPool, h = setDefaultRequestOptions,
// j = setDiskCache, q = setMemoryCache; build(Context) makes the Glide instance, sizing what wasn't set.
package c.c.a;

import android.content.Context;

import java.io.File;

import c.c.a.s.p.a0.k;
import c.c.a.s.p.b0.e_2;
import c.c.a.s.p.b0.i;
import c.c.a.s.p.b0.l;

public class d_2 {

    /** DiskCache.Factory: makes the disk cache when Glide is built. */
    public interface DiskCacheFactory {
        e_2 build();
    }

    private k bitmapPool;
    private i memoryCache;
    private c.c.a.w.i defaultOptions;
    private DiskCacheFactory diskCacheFactory;

    public d_2 e(k bitmapPool) {
        this.bitmapPool = bitmapPool;
        return this;
    }

    public d_2 h(c.c.a.w.i options) {
        this.defaultOptions = options;
        return this;
    }

    public d_2 j(DiskCacheFactory factory) {
        this.diskCacheFactory = factory;
        return this;
    }

    public d_2 q(i memoryCache) {
        this.memoryCache = memoryCache;
        return this;
    }

    c_2 build(Context context) {
        l calculator = new l.a_2(context).a();
        if (memoryCache == null) {
            memoryCache = new i(calculator.d());
        }
        if (bitmapPool == null) {
            bitmapPool = new k(calculator.b());
        }
        if (defaultOptions == null) {
            defaultOptions = new c.c.a.w.i();
        }
        if (diskCacheFactory == null) {
            File dir = new File(context.getCacheDir(), "image_manager_disk_cache");
            diskCacheFactory = () -> e_2.d(dir, 250 * 1024 * 1024);
        }
        diskCacheFactory.build();
        return new c_2(memoryCache, bitmapPool, defaultOptions);
    }
}
