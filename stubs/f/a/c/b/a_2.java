// Stand-in for org.aspectj.runtime.internal.AroundClosure (obfuscated name f.a.c.b.a_2): extends the real aspectjrt class.
package f.a.c.b;

import f.a.b.f_2;

import org.aspectj.runtime.internal.AroundClosure;

public abstract class a_2 extends AroundClosure {

    /** state: the saved arguments, the join point last */
    protected Object[] a;

    public a_2(Object[] state) {
        super(state);
        this.a = state;
    }

    /** run(Object[]) */
    public abstract Object g(Object[] args) throws Throwable;

    @Override
    public Object run(Object[] args) throws Throwable {
        return g(args);
    }

    /** linkClosureAndJoinPoint(int): the join point made by f.a.c.c.e_2, whose proceed() runs g */
    public f_2 e(int flags) {
        return (f_2) linkClosureAndJoinPoint(flags);
    }
}
