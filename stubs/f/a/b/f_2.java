// Stand-in for org.aspectj.lang.ProceedingJoinPoint (obfuscated name f.a.b.f_2): the real aspectjrt interface under this name.
package f.a.b;

import org.aspectj.lang.ProceedingJoinPoint;

public interface f_2 extends c_2, ProceedingJoinPoint {

    /** getArgs() */
    default Object[] e() {
        return getArgs();
    }

    /** getSignature() */
    default g_2 h() {
        return (g_2) getSignature();
    }
}
