// Stand-in for Glide's Registry: replace, which in Glide puts the given loader factory in place of any other for
// that model and data class; images here load without Glide, so it keeps none.
package com.bumptech.glide;

public class Registry {

    public <M, D> Registry replace(Class<M> modelClass, Class<D> dataClass, Object factory) {
        return this;
    }
}
