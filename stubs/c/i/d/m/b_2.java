// Stand-in for EasyHttp's CacheMode enum (obfuscated name c.i.d.m.b_2): requests are never cached.
package c.i.d.m;

public enum b_2 {
    DEFAULT
}
