// Stands in for SmartRefreshLayout's DefaultRefreshHeaderCreator: makes the header of each new layout.
package com.scwang.smart.refresh.layout.listener;

import android.content.Context;

import c.l.a.a.b.a.f_2;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, f_2 layout);
}
