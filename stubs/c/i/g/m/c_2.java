// Stands in for Toaster's IToastInterceptor: sees each toast text first and may swallow it.
package c.i.g.m;

public interface c_2 {

    /** intercept(CharSequence): true stops the toast */
    boolean a(CharSequence text);
}
