// Stand-in for org.aspectj.runtime.reflect.Factory (obfuscated name f.a.c.c.e_2): hands on to the real Factory and
// presents its join points, static parts and signatures under the obfuscated types f.a.b.f_2, c_2.b_2 and k.g_2.
package f.a.c.c;

import f.a.b.c_2;
import f.a.b.f_2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.reflect.SourceLocation;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public final class e_2 {

    private final Factory factory;

    public e_2(String fileName, Class<?> lexicalClass) {
        factory = new Factory(fileName, lexicalClass);
    }

    /** makeMethodSig(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType) */
    public f.a.b.k.g_2 S(String modifiers, String name, String declaringType, String paramTypes, String paramNames,
                         String exceptionTypes, String returnType) {
        return new MethodSig(factory.makeMethodSig(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType));
    }

    /** makeSJP(kind, signature, line) */
    public c_2.b_2 V(String kind, Signature signature, int line) {
        Signature real = signature instanceof MethodSig ? ((MethodSig) signature).real : signature;
        return new StaticPart(factory.makeSJP(kind, real, line), signature);
    }

    /** makeJP(staticPart, this, target, arg) */
    public static c_2 F(c_2.b_2 staticPart, Object thisObject, Object target, Object arg) {
        return new Point(Factory.makeJP(((StaticPart) staticPart).real, thisObject, target, arg), staticPart);
    }

    /** makeJP(staticPart, this, target, arg0, arg1) */
    public static c_2 G(c_2.b_2 staticPart, Object thisObject, Object target, Object arg0, Object arg1) {
        return new Point(Factory.makeJP(((StaticPart) staticPart).real, thisObject, target, arg0, arg1), staticPart);
    }

    /** makeJP(staticPart, this, target, args) */
    public static c_2 H(c_2.b_2 staticPart, Object thisObject, Object target, Object[] args) {
        return new Point(Factory.makeJP(((StaticPart) staticPart).real, thisObject, target, args), staticPart);
    }

    /** A real method signature seen as f.a.b.k.g_2. */
    private static final class MethodSig implements f.a.b.k.g_2 {
        final MethodSignature real;

        MethodSig(MethodSignature real) {
            this.real = real;
        }

        @Override public Class getReturnType() { return real.getReturnType(); }
        @Override public java.lang.reflect.Method getMethod() { return real.getMethod(); }
        @Override public Class[] getParameterTypes() { return real.getParameterTypes(); }
        @Override public String[] getParameterNames() { return real.getParameterNames(); }
        @Override public Class[] getExceptionTypes() { return real.getExceptionTypes(); }
        @Override public String getName() { return real.getName(); }
        @Override public int getModifiers() { return real.getModifiers(); }
        @Override public Class getDeclaringType() { return real.getDeclaringType(); }
        @Override public String getDeclaringTypeName() { return real.getDeclaringTypeName(); }
        @Override public String toShortString() { return real.toShortString(); }
        @Override public String toLongString() { return real.toLongString(); }
        @Override public String toString() { return real.toString(); }
    }

    /** A real static part seen as f.a.b.c_2.b_2; its signature is the one given to V. */
    private static final class StaticPart implements c_2.b_2 {
        final JoinPoint.StaticPart real;
        final Signature signature;

        StaticPart(JoinPoint.StaticPart real, Signature signature) {
            this.real = real;
            this.signature = signature;
        }

        @Override public Signature getSignature() { return signature; }
        @Override public SourceLocation getSourceLocation() { return real.getSourceLocation(); }
        @Override public String getKind() { return real.getKind(); }
        @Override public int getId() { return real.getId(); }
        @Override public String toShortString() { return real.toShortString(); }
        @Override public String toLongString() { return real.toLongString(); }
        @Override public String toString() { return real.toString(); }
    }

    /** A real join point seen as f.a.b.f_2: proceed() runs the linked closure. */
    private static final class Point implements f_2 {
        final ProceedingJoinPoint real;
        final c_2.b_2 staticPart;

        Point(JoinPoint real, c_2.b_2 staticPart) {
            this.real = (ProceedingJoinPoint) real;
            this.staticPart = staticPart;
        }

        @Override public Object getThis() { return real.getThis(); }
        @Override public Object getTarget() { return real.getTarget(); }
        @Override public Object[] getArgs() { return real.getArgs(); }
        @Override public Signature getSignature() { return staticPart.getSignature(); }
        @Override public SourceLocation getSourceLocation() { return real.getSourceLocation(); }
        @Override public String getKind() { return real.getKind(); }
        @Override public JoinPoint.StaticPart getStaticPart() { return staticPart; }
        @Override public void set$AroundClosure(AroundClosure closure) { real.set$AroundClosure(closure); }
        @Override public void stack$AroundClosure(AroundClosure closure) { real.stack$AroundClosure(closure); }
        @Override public Object proceed() throws Throwable { return real.proceed(); }
        @Override public Object proceed(Object[] args) throws Throwable { return real.proceed(args); }
        @Override public String toShortString() { return real.toShortString(); }
        @Override public String toLongString() { return real.toLongString(); }
        @Override public String toString() { return real.toString(); }
    }
}
