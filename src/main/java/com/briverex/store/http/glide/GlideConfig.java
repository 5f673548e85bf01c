/*
 * Configures Glide for the app: applyOptions sets a 500 MiB disk cache under the app cache
 * directory, enlarges the memory cache and bitmap pool, and sets an error image.
 * registerComponents routes network image loads through EasyHttp's OkHttpClient.
 */
package com.briverex.store.http.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import com.briverex.store.R;

import java.io.File;
import java.io.InputStream;

/**
 * @Description Glide 配置
 */
@GlideModule
public final class GlideConfig extends AppGlideModule {

    // 磁盘缓存大小
    private static final int diskCacheSize = 1024 * 1024 * 500;

    /**
     * Both memory limits are 1.2 times Glide's computed defaults, truncated to int: a default of
     * 10,000,000 bytes becomes 12,000,000.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // A plain file named glide would block mkdirs, so it is deleted first; the results of
        // delete and mkdirs are not checked.
        File cacheDir = new File(context.getCacheDir(), "glide");
        if (cacheDir.exists() && cacheDir.isFile()) {
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // 设置磁盘缓存
        builder.setDiskCache(() -> DiskLruCacheWrapper.create(cacheDir, diskCacheSize));

        // 计算缓存大小
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();

        // 默认内存缓存的尺寸
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        // 默认图片池的尺寸
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        // 设置内存缓存
        builder.setMemoryCache(new LruResourceCache((int) (1.2 * defaultMemoryCacheSize)));
        // 设置图片池
        builder.setBitmapPool(new LruBitmapPool((int) (1.2 * defaultBitmapPoolSize)));

        // 设置默认图片
        builder.setDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().error(R.drawable.image_error_ic));
    }

    /**
     * Replacing the GlideUrl-to-InputStream loader makes image downloads use the client EasyConfig
     * returns, with its settings, rather than Glide's own HTTP stack.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.Registry registry) {
        // 替换网络图片的加载组件
        registry.replace(GlideUrl.class, InputStream.class,
                new app.ui.http.glide.OkHttpLoader.Factory(com.hjq.http.EasyConfig.getInstance().getClient()));
    }

    /**
     * With false, Glide reads no modules declared in AndroidManifest.xml, leaving this annotated
     * module as the configuration source.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // 关闭清单文件解析
        return false;
    }
}
