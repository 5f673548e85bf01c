// Stands in for SmartRefreshLayout's SpinnerStyle: how a header or footer moves while shown.
package com.scwang.smart.refresh.layout.constant;

public final class SpinnerStyle {

    /** the component moves in with the content */
    public static final SpinnerStyle Translate = new SpinnerStyle("Translate");

    private final String name;

    private SpinnerStyle(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
