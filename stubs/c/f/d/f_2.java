// Stand-in for Gson (obfuscated name c.f.d.f_2): n = fromJson, z = toJson, handed on to the real com.google.gson.Gson.
package c.f.d;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import c.f.d.z.c_2;

public class f_2 {

    private final Gson gson = new GsonBuilder()
            .setFieldNamingStrategy(field -> {
                c_2 name = field.getAnnotation(c_2.class);
                return name != null ? name.value() : field.getName();
            })
            .create();

    public <T> T n(String json, Class<T> type) {
        return n(json, (Type) type);
    }

    public <T> T n(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            c.i.c.a.b_2.a(type, e);
            throw e;
        }
    }

    public String z(Object object) {
        return gson.toJson(object);
    }
}
