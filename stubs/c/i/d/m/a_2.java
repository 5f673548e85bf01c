// Stand-in for EasyHttp's BodyType enum (obfuscated name c.i.d.m.a_2).
package c.i.d.m;

public enum a_2 {
    JSON
}
