/*
 * Enables the main view only while every registered text view has non-empty text. Views and main
 * are set first; build then attaches this watcher to each view and evaluates once, so the button
 * starts in the right state. After that, every edit re-checks all views.
 */
package app.manager;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 输入框都有内容时才能点击主按钮
 */
public final class InputTextManager implements TextWatcher {

    private final List<TextView> views = new ArrayList<>();
    private View main;

    public static InputTextManager with(Activity activity) {
        // The activity is not used; each call returns a new, empty manager.
        return new InputTextManager();
    }

    public InputTextManager addView(TextView view) {
        views.add(view);
        return this;
    }

    public InputTextManager setMain(View view) {
        main = view;
        return this;
    }

    public InputTextManager build() {
        for (TextView view : views) {
            view.addTextChangedListener(this);
        }
        // setMain must come first, because main is dereferenced here and on every edit.
        afterTextChanged(null);
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no views added, nothing is found empty and main is enabled.
        boolean enabled = true;
        for (TextView view : views) {
            if (view.getText().toString().isEmpty()) {
                enabled = false;
                break;
            }
        }
        main.setEnabled(enabled);
    }
}
