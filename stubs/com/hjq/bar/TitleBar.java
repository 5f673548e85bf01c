// Stands in for TitleBar: a bar with a left action, a centred title and a right action, styled by the global bar style, that calls its OnTitleBarListener.
package com.hjq.bar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.bar.style.LightBarStyle;

import com.briverex.store.R;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private static LightBarStyle sStyle;

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public static void setDefaultStyle(LightBarStyle style) {
        sStyle = style;
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LightBarStyle style = sStyle != null ? sStyle : new LightBarStyle();

        leftView = style.createLeftView(context);
        titleView = style.createTitleView(context);
        rightView = style.createRightView(context);

        // Only title, leftTitle, rightTitle, leftIcon and rightIcon are read in this stub; the
        // library's TitleBar also reads its colour, line, bar style and other attributes, which
        // are ignored here.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        CharSequence title = array.getText(R.styleable.TitleBar_title);
        CharSequence leftTitle = array.getText(R.styleable.TitleBar_leftTitle);
        CharSequence rightTitle = array.getText(R.styleable.TitleBar_rightTitle);
        Drawable leftIcon = array.hasValue(R.styleable.TitleBar_leftIcon)
                ? array.getDrawable(R.styleable.TitleBar_leftIcon) : style.getBackButtonDrawable(context);
        Drawable rightIcon = array.getDrawable(R.styleable.TitleBar_rightIcon);
        array.recycle();
        if (leftIcon != null && (leftTitle == null || leftTitle.length() == 0)) {
            // 只有返回图标的左按钮加上文字
            leftTitle = "返回";
        }
        if (title == null && context instanceof Activity) {
            // 布局没有给标题时，用 Activity 自己的 label（与应用名相同则不用）
            CharSequence label = ((Activity) context).getTitle();
            if (label != null && !label.toString().equals(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())) {
                title = label;
            }
        }

        int horizontal = style.getChildHorizontalPadding(context);
        int vertical = style.getChildVerticalPadding(context);

        setUp(leftView, leftTitle, style.getLeftTitleSize(context), leftIcon, style.getLeftIconPadding(context), style.getLeftTitleBackground(context), horizontal, vertical);
        setUp(titleView, title, style.getTitleSize(context), null, style.getTitleIconPadding(context), null, horizontal, vertical);
        setUp(rightView, rightTitle, style.getRightTitleSize(context), rightIcon, style.getRightIconPadding(context), style.getRightTitleBackground(context), horizontal, vertical);
        titleView.setSingleLine(true);
        titleView.setEllipsize(android.text.TextUtils.TruncateAt.END);

        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        leftView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        rightView.setOnClickListener(this);

        if (getBackground() == null) {
            setBackground(style.getTitleBarBackground(context));
        }
    }

    private static void setUp(TextView view, CharSequence text, float size, Drawable icon, int iconPadding,
                              Drawable background, int horizontal, int vertical) {
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(horizontal, vertical, horizontal, vertical);
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        view.setCompoundDrawablePadding(iconPadding);
        if (background != null) {
            view.setBackground(background);
        }
        // 没有文字也没有图标的按钮不占位
        view.setVisibility(icon == null && (text == null || text.length() == 0) ? View.INVISIBLE : View.VISIBLE);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public TitleBar setTitle(int id) {
        return setTitle(getResources().getText(id));
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public TextView getLeftView() {
        return leftView;
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        if (view == leftView) {
            listener.onLeftClick(view);
        } else if (view == titleView) {
            listener.onTitleClick(view);
        } else if (view == rightView) {
            listener.onRightClick(view);
        }
    }
}
