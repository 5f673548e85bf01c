package com.briverex.store.http.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import c.c.a.d_2;
import c.c.a.p.c_2;
import c.c.a.s.p.a0.k;
import c.c.a.s.p.b0.e_2;
import c.c.a.s.p.b0.i;
import c.c.a.s.p.b0.l;
import c.c.a.s.q.g_2;
import c.c.a.u.a_2;

import com.briverex.store.R;

import java.io.File;
import java.io.InputStream;

/**
 * @Description Glide 配置
 */
@c_2
public final class GlideConfig extends a_2 {

    // 磁盘缓存大小
    private static final int diskCacheSize = 1024 * 1024 * 500;

    @Override
    public void a(@NonNull Context context, @NonNull d_2 builder) {
        File cacheDir = new File(context.getCacheDir(), "glide");
        // A plain file with the same name would stop the directory from being created, so it is
        // deleted first.
        if (cacheDir.exists() && cacheDir.isFile()) {
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // 设置磁盘缓存
        builder.j(() -> e_2.d(cacheDir, diskCacheSize));

        // 计算缓存大小
        l calculator = new l.a_2(context).a();

        // 默认内存缓存的尺寸
        int defaultMemoryCacheSize = calculator.d();
        // 默认图片池的尺寸
        int defaultBitmapPoolSize = calculator.b();

        // 设置内存缓存
        builder.q(new i((int) (1.2 * defaultMemoryCacheSize)));
        // 设置图片池
        builder.e(new k((int) (1.2 * defaultBitmapPoolSize)));

        // 设置默认图片
        builder.h(new c.c.a.w.i().x(R.drawable.image_error_ic));
    }

    @Override
    public void b(@NonNull Context context, @NonNull c.c.a.c_2 glide, @NonNull c.c.a.l registry) {
        // 替换网络图片的加载组件
        registry.y(g_2.class, InputStream.class,
                new app.ui.http.glide.OkHttpLoader.Factory(com.hjq.http.EasyConfig.getInstance().getClient()));
    }

    @Override
    public boolean c() {
        // 关闭清单文件解析
        return false;
    }
}
