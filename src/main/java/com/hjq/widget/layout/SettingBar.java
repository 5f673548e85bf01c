/*
 * Frame layout holding one text view for a setting's value. The text is aligned to the end,
 * vertically centered, 14sp and in the widget hint color.
 */
package com.hjq.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briverex.store.R;

/**
 * A setting row that shows a value on its right; setRightText sets that value.
 */
public class SettingBar extends FrameLayout {

    private final TextView rightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightView = new TextView(context);
        rightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setTextColor(context.getColor(R.color.widget_hint_color));
        // The text view fills the full width, so its END gravity places the text at the right edge
        // of the row. The frame gravity centers the text view vertically.
        addView(rightView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));
    }

    /**
     * Returns this so that calls can be chained after setting the value.
     */
    public SettingBar setRightText(CharSequence text) {
        rightView.setText(text);
        return this;
    }
}
