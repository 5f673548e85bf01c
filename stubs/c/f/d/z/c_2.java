// Stand-in for Gson's @SerializedName (obfuscated name c.f.d.z.c_2): the JSON key of a field; honoured by c.f.d.f_2.
package c.f.d.z;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface c_2 {
    String value();
}
