// Stand-in for Glide's GlideBuilder: the caches and default options set by the app's Glide module;
// build(Context) makes the Glide instance, sizing what wasn't set.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideBuilder {

    private LruBitmapPool bitmapPool;
    private LruResourceCache memoryCache;
    private RequestOptions defaultOptions;
    private DiskCache.Factory diskCacheFactory;

    public GlideBuilder setBitmapPool(LruBitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
        return this;
    }

    public GlideBuilder setDefaultRequestOptions(RequestOptions options) {
        this.defaultOptions = options;
        return this;
    }

    public GlideBuilder setDiskCache(DiskCache.Factory factory) {
        this.diskCacheFactory = factory;
        return this;
    }

    public GlideBuilder setMemoryCache(LruResourceCache memoryCache) {
        this.memoryCache = memoryCache;
        return this;
    }

    Glide build(Context context) {
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        if (memoryCache == null) {
            memoryCache = new LruResourceCache(calculator.getMemoryCacheSize());
        }
        if (bitmapPool == null) {
            bitmapPool = new LruBitmapPool(calculator.getBitmapPoolSize());
        }
        if (defaultOptions == null) {
            defaultOptions = new RequestOptions();
        }
        if (diskCacheFactory == null) {
            File dir = new File(context.getCacheDir(), "image_manager_disk_cache");
            diskCacheFactory = () -> DiskLruCacheWrapper.create(dir, 250 * 1024 * 1024);
        }
        // Builds the disk cache at once, which creates its folder now, unlike Glide, which builds
        // it lazily on first disk use.
        diskCacheFactory.build();
        return new Glide(memoryCache, bitmapPool, defaultOptions);
    }
}
