/*
 * The view acts as its own Runnable and reposts itself every 1000 ms, starting from TOTAL_SECONDS.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "send code" button: start disables it and counts down the seconds on its text, then
 * gives back its own text and enables it again.
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    private static final int TOTAL_SECONDS = 60;

    private CharSequence recordText;
    private int currentSecond;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Removing the pending tick first means a restart never runs two countdowns at once.
        removeCallbacks(this);
        // During a countdown the view is disabled and shows seconds, so a restart keeps the text
        // saved earlier instead of capturing "n S".
        if (isEnabled()) {
            recordText = getText();
        }
        setEnabled(false);
        currentSecond = TOTAL_SECONDS;
        run();
    }

    @Override
    public void run() {
        // Start sets 60, so the text shows "60 S" down to "1 S" over 60 ticks. The tick after that
        // restores the saved text and enables the view.
        if (currentSecond == 0) {
            setText(recordText);
            setEnabled(true);
            return;
        }
        setText(currentSecond + " S");
        currentSecond--;
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending tick stops the countdown once the view leaves the window.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
