// Stand-in for org.aspectj.runtime.internal.Conversions (obfuscated name f.a.c.b.e_2): hands on to the real class.
package f.a.c.b;

import org.aspectj.runtime.internal.Conversions;

public final class e_2 {

    /** booleanValue(Object) */
    public static boolean b(Object o) {
        return Conversions.booleanValue(o);
    }

    /** intValue(Object) */
    public static int l(Object o) {
        return Conversions.intValue(o);
    }
}
