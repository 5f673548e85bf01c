// Stand-in for org.aspectj.lang.JoinPoint (obfuscated name f.a.b.c_2): the real aspectjrt interface under this name.
package f.a.b;

public interface c_2 extends org.aspectj.lang.JoinPoint {

    /** org.aspectj.lang.JoinPoint.StaticPart */
    interface b_2 extends org.aspectj.lang.JoinPoint.StaticPart {
    }
}
