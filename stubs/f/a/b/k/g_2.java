// Stand-in for org.aspectj.lang.reflect.MethodSignature (obfuscated name f.a.b.k.g_2): the real aspectjrt interface under this name.
package f.a.b.k;

import org.aspectj.lang.reflect.MethodSignature;

public interface g_2 extends f.a.b.g_2, MethodSignature {
}
