// Stand-in for com.haibin.calendarview.CalendarView: shows one month as a grid of day cells (weeks start on Sunday),
// marks today, the selected day and the days of the scheme map. Tapping a day selects it; scrollToPre /
// scrollToNext switch month and select its first day (today in the current month).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briverex.store.R;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {

        /**
         * This stub has no date range and never calls onCalendarOutOfRange; the library's
         * CalendarView calls it when a day outside the set range is tapped.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {

        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final LinearLayout[] rows = new LinearLayout[6];
    private final TextView[] cells = new TextView[42];
    private final Calendar today;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private int year;
    private int month;
    private Calendar selected;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * attrs only reach FrameLayout here, so no calendar attributes, such as the week start or the
     * colours, are read; the library's CalendarView styles itself from them.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout header = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            TextView view = new TextView(context);
            view.setText(name);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setTextColor(context.getColor(R.color.widget_hint_color));
            header.addView(view, new LinearLayout.LayoutParams(0, dp(32), 1));
        }
        content.addView(header);

        for (int row = 0; row < rows.length; row++) {
            rows[row] = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                FrameLayout cell = new FrameLayout(context);
                TextView view = new TextView(context);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                view.setCompoundDrawablePadding(dp(1));
                cell.addView(view, new LayoutParams(dp(36), dp(36), Gravity.CENTER));
                int index = row * 7 + column;
                cells[index] = view;
                view.setOnClickListener(v -> onCellClick(index));
                rows[row].addView(cell, new LinearLayout.LayoutParams(0, dp(44), 1));
            }
            content.addView(rows[row]);
        }

        java.util.Calendar now = java.util.Calendar.getInstance();
        today = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        year = today.getYear();
        month = today.getMonth();
        selected = today;
        render();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        render();
    }

    /**
     * smoothScroll is ignored here, so the month changes at once; the library's CalendarView
     * animates the page change when it is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        if (--month < 1) {
            month = 12;
            year--;
        }
        onMonthShown();
    }

    public void scrollToNext(boolean smoothScroll) {
        if (++month > 12) {
            month = 1;
            year++;
        }
        onMonthShown();
    }

    private void onMonthShown() {
        selected = year == today.getYear() && month == today.getMonth() ? today : day(year, month, 1);
        render();
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, false);
        }
        if (monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
    }

    private void onCellClick(int index) {
        int day = index - firstColumn() + 1;
        if (day < 1 || day > daysInMonth()) {
            return;
        }
        selected = day(year, month, day);
        render();
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, true);
        }
    }

    private void render() {
        int first = firstColumn();
        int days = daysInMonth();
        for (int index = 0; index < cells.length; index++) {
            TextView view = cells[index];
            int day = index - first + 1;
            if (day < 1 || day > days) {
                view.setText("");
                view.setBackground(null);
                view.setCompoundDrawables(null, null, null, null);
                view.setClickable(false);
                continue;
            }
            Calendar calendar = day(year, month, day);
            String key = calendar.toString();
            boolean isSelected = key.equals(selected.toString());
            view.setText(String.valueOf(day));
            view.setClickable(true);
            view.setBackgroundResource(isSelected ? R.drawable.widget_calendar_selected_bg : 0);
            view.setTextColor(isSelected ? Color.WHITE : getContext().getColor(
                    key.equals(today.toString()) ? R.color.widget_accent_color : R.color.widget_text_color));
            Calendar scheme = schemes.get(key);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(scheme == null ? Color.TRANSPARENT : isSelected ? Color.WHITE : scheme.getSchemeColor());
            dot.setBounds(0, 0, dp(4), dp(4));
            view.setCompoundDrawables(null, null, null, dot);
        }
        for (int row = 0; row < rows.length; row++) {
            rows[row].setVisibility(row * 7 - first + 1 <= days ? View.VISIBLE : View.GONE);
        }
    }

    /** Column (0 = Sunday) of the first day of the shown month. */
    private int firstColumn() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private int daysInMonth() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
