/*
 * Keeps an EditText's text matching a regular expression. setInputRegex compiles the pattern and
 * adds the view itself to its own input filters. filter then rebuilds the text each insertion
 * would produce and drops the insertion when that text fails to match. Each keystroke is judged
 * alone, so the pattern must accept every partial text on the way to a full one.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * A text field that only takes input after which the whole text still matches its regex
 * (setInputRegex).
 */
public class RegexEditText extends EditText implements InputFilter {

    private Pattern inputRegex;

    public RegexEditText(Context context) {
        super(context);
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInputRegex(String regex) {
        // A null or empty regex turns checking off, but the view stays in the filter array; filter
        // then passes everything because inputRegex is null.
        if (regex == null || regex.isEmpty()) {
            inputRegex = null;
            return;
        }
        inputRegex = Pattern.compile(regex);
        InputFilter[] filters = getFilters();
        // The view is added only once, so calling this again just swaps the pattern.
        for (InputFilter filter : filters) {
            if (filter == this) {
                return;
            }
        }
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = this;
        setFilters(newFilters);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (inputRegex == null || start == end) {
            // Deletions are always allowed.
            return null;
        }
        // The candidate is the kept head, the new characters and the kept tail. With pattern
        // \d{0,3} and text "12", typing "3" gives "123" and passes; a further "4" gives "1234",
        // and returning an empty string discards it.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        return inputRegex.matcher(result).matches() ? null : "";
    }
}
