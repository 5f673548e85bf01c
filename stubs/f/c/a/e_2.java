// Stand-in for org.jetbrains.annotations.NotNull (obfuscated name f.c.a.e_2).
package f.c.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
public @interface e_2 {
}
