// Stand-in for com.bumptech.glide.module.AppGlideModule (obfuscated name c.c.a.u.a_2): a = applyOptions,
// b = registerComponents, c = isManifestParsingEnabled.
package c.c.a.u;

import android.content.Context;

import c.c.a.c_2;
import c.c.a.d_2;
import c.c.a.l;

public abstract class a_2 {

    public void a(Context context, d_2 builder) {
    }

    public void b(Context context, c_2 glide, l registry) {
    }

    public boolean c() {
        return true;
    }
}
