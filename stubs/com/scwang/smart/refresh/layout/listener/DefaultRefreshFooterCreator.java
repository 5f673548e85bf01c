// Stands in for SmartRefreshLayout's DefaultRefreshFooterCreator: makes the footer of each new layout.
package com.scwang.smart.refresh.layout.listener;

import android.content.Context;

import c.l.a.a.b.a.c_2;
import c.l.a.a.b.a.f_2;

public interface DefaultRefreshFooterCreator {

    c_2 createRefreshFooter(Context context, f_2 layout);
}
