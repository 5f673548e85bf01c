// Stand-in for EasyHttp under its readable name: the same class as c.i.d.b_2 (j(owner) = post).
package com.hjq.http;

public class EasyHttp extends c.i.d.b_2 {
}
