/*
 * Builds a picker dialog with six NumberPickers for year, month, day, hour, minute and second, all
 * starting at the current time. The constructor sets each picker's range and value, then listens
 * to year and month so the day picker's upper bound follows the length of the chosen month. On
 * confirm the builder passes all six values to the Listener as strings, with month through second
 * padded to two digits. Cancel goes to the listener's default onCancel, which hands off to
 * DateTimeDialogKt.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.briverex.store.R;

import java.util.Calendar;
import java.util.Locale;

import com.hjq.base.BaseDialog;

/**
 *    desc   : 日期时间选择对话框（年月日时分秒，初值为当前时间）
 */
public final class DateTimeDialog {

    public interface Listener {

        /** 选择完成，月日时分秒都是两位数字 */
        void onSelected(BaseDialog dialog, String year, String month, String day, String hour, String minute, String second);

        /** 点击取消 */
        default void onCancel(BaseDialog dialog) {
            DateTimeDialogKt.onDateTimeCancel(this, dialog);
        }
    }

    public static final class Builder extends UiDialog.UiDialogBuilder<Builder>
            implements NumberPicker.OnValueChangeListener {

        private final NumberPicker yearView;
        private final NumberPicker monthView;
        private final NumberPicker dayView;
        private final NumberPicker hourView;
        private final NumberPicker minuteView;
        private final NumberPicker secondView;
        private Listener listener;

        public Builder(Context context) {
            super(context);
            setContentLayout(R.layout.date_time_dialog);
            yearView = findViewById(R.id.np_date_year);
            monthView = findViewById(R.id.np_date_month);
            dayView = findViewById(R.id.np_date_day);
            hourView = findViewById(R.id.np_time_hour);
            minuteView = findViewById(R.id.np_time_minute);
            secondView = findViewById(R.id.np_time_second);

            // Calendar counts months from zero, so the month picker is seeded with MONTH + 1.
            Calendar now = Calendar.getInstance(Locale.CHINA);
            int year = now.get(Calendar.YEAR);
            // The year picker spans ten years before and after the current year, 21 values in all.
            setup(yearView, year - 10, year + 10, year);
            setup(monthView, 1, 12, now.get(Calendar.MONTH) + 1);
            // The day range starts at the length of the current month; onValueChange changes it
            // only after the user moves year or month.
            setup(dayView, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
            setup(hourView, 0, 23, now.get(Calendar.HOUR_OF_DAY));
            setup(minuteView, 0, 59, now.get(Calendar.MINUTE));
            setup(secondView, 0, 59, now.get(Calendar.SECOND));
            // Only year and month are watched, because day, hour, minute and second don't change
            // any other picker's range.
            yearView.setOnValueChangedListener(this);
            monthView.setOnValueChangedListener(this);
        }

        private static void setup(NumberPicker picker, int min, int max, int value) {
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(value);
            // The formatter only changes the displayed text, so 5 shows as 05 while getValue still
            // returns the plain int 5.
            picker.setFormatter(number -> String.format(Locale.CHINA, "%02d", number));
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /** 年或月变化时，日的上限跟着这个月的天数走 */
        @Override
        public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
            Calendar month = Calendar.getInstance(Locale.CHINA);
            // clear drops the current time fields, so only the year, month and day 1 set next
            // decide the month length.
            month.clear();
            month.set(yearView.getValue(), monthView.getValue() - 1, 1);
            // For example, a month picker value of 2 becomes Calendar month 1 (February), whose
            // maximum is 28 or 29 depending on the year; NumberPicker pulls a selected day above
            // the new maximum down to it.
            dayView.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_ui_confirm) {
                dismissIfCancelable();
                if (listener != null) {
                    // The year goes out unpadded through String.valueOf, while the other five go
                    // through format for two digits.
                    listener.onSelected(getDialog(), String.valueOf(yearView.getValue()), format(monthView), format(dayView),
                            format(hourView), format(minuteView), format(secondView));
                }
            } else if (id == R.id.tv_ui_cancel) {
                dismissIfCancelable();
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            }
        }

        private static String format(NumberPicker picker) {
            // Pads to two digits, so 7 becomes 07; no picker value reaches three digits.
            return String.format(Locale.CHINA, "%02d", picker.getValue());
        }
    }
}
