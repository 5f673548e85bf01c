// Stand-in for com.haibin.calendarview.CalendarView: shows one month as a grid of day cells (weeks start on Sunday),
// marks today, the selected day and the days of the scheme map. Tapping a day selects it; T / R (scrollToPre /
// scrollToNext) switch month and select its first day (today in the current month). p0 = setOnCalendarSelectListener,
// r0 = setOnMonthChangeListener, z0 = setSchemeDate; l = OnCalendarSelectListener (t = onCalendarOutOfRange,
// b0 = onCalendarSelect), o = OnMonthChangeListener (j0 = onMonthChange).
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

import c.h.a.f_2;

public class CalendarView extends FrameLayout {

    public interface l {

        void t(f_2 calendar);

        void b0(f_2 calendar, boolean isClick);
    }

    public interface o {

        void j0(int year, int month);
    }

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final LinearLayout[] rows = new LinearLayout[6];
    private final TextView[] cells = new TextView[42];
    private final f_2 today;
    private final Map<String, f_2> schemes = new HashMap<>();
    private int year;
    private int month;
    private f_2 selected;
    private l selectListener;
    private o monthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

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

    public void p0(l listener) {
        selectListener = listener;
    }

    public void r0(o listener) {
        monthListener = listener;
    }

    public void z0(Map<String, f_2> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        render();
    }

    public void T(boolean smoothScroll) {
        if (--month < 1) {
            month = 12;
            year--;
        }
        onMonthShown();
    }

    public void R(boolean smoothScroll) {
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
            selectListener.b0(selected, false);
        }
        if (monthListener != null) {
            monthListener.j0(year, month);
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
            selectListener.b0(selected, true);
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
            f_2 calendar = day(year, month, day);
            String key = calendar.toString();
            boolean isSelected = key.equals(selected.toString());
            view.setText(String.valueOf(day));
            view.setClickable(true);
            view.setBackgroundResource(isSelected ? R.drawable.widget_calendar_selected_bg : 0);
            view.setTextColor(isSelected ? Color.WHITE : getContext().getColor(
                    key.equals(today.toString()) ? R.color.widget_accent_color : R.color.widget_text_color));
            f_2 scheme = schemes.get(key);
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

    private static f_2 day(int year, int month, int day) {
        f_2 calendar = new f_2();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
