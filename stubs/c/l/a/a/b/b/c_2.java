// Stands in for SmartRefreshLayout's SpinnerStyle (obfuscated name): how a header or footer moves while shown.
package c.l.a.a.b.b;

public final class c_2 {

    /** Translate: the component moves in with the content */
    public static final c_2 d = new c_2("Translate");

    private final String name;

    private c_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
