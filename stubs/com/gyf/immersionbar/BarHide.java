// Stands in for ImmersionBar's BarHide: which system bars to hide.
package com.gyf.immersionbar;

public enum BarHide {
    /**
     * Only FLAG_HIDE_BAR; the library also has per-bar and show values.
     */
    FLAG_HIDE_BAR
}
