// Stands in for SmartRefreshLayout's RefreshLayout interface under its real name; c.l.a.a.b.a.f_2 (the obfuscated name, with the members) extends it.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
}
