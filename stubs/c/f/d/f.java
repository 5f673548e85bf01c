// Stand-in for Gson under its other obfuscated name c.f.d.f: the same class as c.f.d.f_2.
package c.f.d;

public class f extends f_2 {
}
