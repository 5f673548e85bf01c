// Stand-in for top.zibin.luban.OnCompressListener (obfuscated name h.a.a.e): a = onStart, c = onSuccess, b = onError.
package h.a.a;

import java.io.File;

public interface e {

    void a();

    void c(File file);

    void b(Throwable e);
}
