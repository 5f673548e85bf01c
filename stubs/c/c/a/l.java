// Stand-in for com.bumptech.glide.Registry (obfuscated name c.c.a.l): y = replace, which puts the given loader
// factory in place of any other for that model and data class.
package c.c.a;

import java.util.HashMap;
import java.util.Map;

public class l {

    private final Map<String, Object> factories = new HashMap<>();

    public <M, D> l y(Class<M> modelClass, Class<D> dataClass, Object factory) {
        factories.put(modelClass.getName() + "->" + dataClass.getName(), factory);
        return this;
    }

    public Object getFactory(Class<?> modelClass, Class<?> dataClass) {
        return factories.get(modelClass.getName() + "->" + dataClass.getName());
    }
}
