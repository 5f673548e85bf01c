// Stand-in for androidx.annotation.Nullable (obfuscated name b.b.l0): a marker annotation, no run-time meaning.
package b.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
public @interface l0 {
}
