// Stand-in for EasyHttp under its other obfuscated name c.i.d.b: the same class as c.i.d.b_2.
package c.i.d;

public class b extends b_2 {
}
