/*
 * A full-size overlay for error or empty states that covers other content with a centered hint, an
 * optional icon above the hint and a retry button. It starts hidden. show and hide only switch its
 * visibility, and isShow reports it. The retry text is visible only while a listener is set, and a
 * click on it passes this layout to that listener.
 */
package com.briverex.store.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 *    desc   : 状态布局（网络错误，异常错误，空数据）
 */
public final class StatusLayout extends FrameLayout {

    /** 重试监听 */
    public interface OnRetryListener {
        void onRetry(StatusLayout layout);
    }

    private final LinearLayout mainLayout;
    private final TextView hintView;
    private final TextView retryView;
    private OnRetryListener listener;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER);
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setCompoundDrawablePadding(16);
        retryView = new TextView(context);
        retryView.setGravity(Gravity.CENTER);
        retryView.setText("重试");
        retryView.setVisibility(GONE);
        // The listener field is read when the click happens, so a listener set or cleared later
        // takes effect without registering the click again.
        retryView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRetry(this);
            }
        });
        mainLayout.addView(hintView);
        mainLayout.addView(retryView);
        addView(mainLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 盖住下面的内容
        setBackgroundColor(0xFFF5F5F5);
        // A clickable view consumes touches, so while the overlay is visible, taps on it do not
        // reach the views beneath.
        setClickable(true);
        setVisibility(GONE);
    }

    /** 显示 */
    public void show() {
        setVisibility(VISIBLE);
    }

    /** 隐藏 */
    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    public void setIcon(Drawable drawable) {
        hintView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    public void setIcon(int id) {
        // An id of 0 clears the icon instead of looking up a resource. Any other id is loaded as a
        // drawable from the context.
        setIcon(id == 0 ? null : getContext().getDrawable(id));
    }

    public void setHint(CharSequence text) {
        hintView.setText(text);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.listener = listener;
        // Setting a listener and showing the button happen together, so a visible retry button
        // always has a listener to call.
        retryView.setVisibility(listener == null ? GONE : VISIBLE);
    }
}
