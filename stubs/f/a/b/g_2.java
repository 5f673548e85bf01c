// Stand-in for org.aspectj.lang.Signature (obfuscated name f.a.b.g_2): the real aspectjrt interface under this name.
package f.a.b;

import org.aspectj.lang.Signature;

public interface g_2 extends Signature {

    /** getDeclaringType() */
    default Class a() {
        return getDeclaringType();
    }
}
