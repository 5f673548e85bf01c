// Stand-in for com.bumptech.glide.load.engine.cache.LruResourceCache (obfuscated name c.c.a.s.p.b0.i): the memory
// cache of decoded bitmaps, bounded by their byte size.
package c.c.a.s.p.b0;

import android.graphics.Bitmap;
import android.util.LruCache;

public class i extends LruCache<String, Bitmap> {

    public i(long size) {
        super((int) Math.max(1, Math.min(size, Integer.MAX_VALUE)));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
