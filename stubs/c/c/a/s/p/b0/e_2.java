// Stand-in for com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper (obfuscated name c.c.a.s.p.b0.e_2):
// d = create, a disk cache in a folder up to a byte size.
package c.c.a.s.p.b0;

import java.io.File;

public class e_2 {

    private final File directory;
    private final long maxSize;

    protected e_2(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public static e_2 d(File directory, long maxSize) {
        directory.mkdirs();
        return new e_2(directory, maxSize);
    }
}
