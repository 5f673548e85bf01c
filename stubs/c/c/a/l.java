// Stand-in for com.bumptech.glide.Registry (obfuscated name c.c.a.l): y = replace, which in Glide puts the given
// loader factory in place of any other for that model and data class; images here load without Glide, so it keeps none.
package c.c.a;

public class l {

    public <M, D> l y(Class<M> modelClass, Class<D> dataClass, Object factory) {
        return this;
    }
}
