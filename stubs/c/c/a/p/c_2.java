// Stand-in for com.bumptech.glide.annotation.GlideModule (obfuscated name c.c.a.p.c_2): marks the app's Glide module.
package c.c.a.p;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface c_2 {
}
