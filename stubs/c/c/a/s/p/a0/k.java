// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool (obfuscated name c.c.a.s.p.a0.k): the
// byte size up to which bitmaps are kept for reuse (this stand-in decodes fresh bitmaps, so it keeps none).
package c.c.a.s.p.a0;

public class k {

    public k(long maxSize) {
    }
}
