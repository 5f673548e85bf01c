// Stands in for ImmersionBar under its real name: the builder that c.g.a.i's methods return, so code typed with either name meets here.
package com.gyf.immersionbar;

import android.app.Activity;

public class ImmersionBar extends c.g.a.i {

    public ImmersionBar(Activity activity) {
        super(activity);
    }
}
