/*
 * TextView that dims itself while pressed, by overriding dispatchSetPressed, which runs whenever
 * its pressed state changes.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 *    desc   : 按下半透明的 TextView
 */
public class PressAlphaTextView extends TextView {

    public PressAlphaTextView(Context context) {
        this(context, null);
    }

    public PressAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        // 按下时半透明，松开时还原
        setAlpha(pressed ? 0.5f : 1f);
        // The superclass is still called so the framework's normal pressed-state handling runs.
        super.dispatchSetPressed(pressed);
    }
}
