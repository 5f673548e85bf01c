/*
 * Shows a month calendar of check-in records, marking days with late arrival, early leave or leave
 * requests, and shows the selected day's clock-in, clock-out and working hours. initData fetches
 * the current month and labels today's date. When the month changes, onMonthChange relabels the
 * header and fetches again. Each successful fetch replaces the shared history list and all
 * calendar marks. updateDay reads that list by exact date string whenever a day is selected or a
 * fetch finds a record for the requested day. start runs the launch through LogAspect's logging,
 * while launch starts the screen directly.
 */
package com.briverex.store.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.haibin.calendarview.CalendarView;
import com.hjq.bar.TitleBar;
import com.briverex.store.R;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import app.ui.bridge.CalendarStarter;
import com.briverex.store.app.BaseActivity;
import com.briverex.store.http.api.CheckInHistoryApi;
import com.briverex.store.http.model.HttpData;
import app.ui.adapter.AskLeaveActionAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Listens for item clicks, day selection and month changes; the item-click and out-of-range
 * callbacks do nothing.
 */
public final class CalendarActivity extends BaseActivity implements
        com.hjq.base.BaseAdapter.OnItemClickListener, CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener {
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PASSWORD = "password";

    private TitleBar titleBar;
    private ImageView leftIcon,rightIcon;
    private TextView timesText,dayText;
    private TextView clockInText,clockOutText,workTimeText;
    private LinearLayout leaveLayout;

    private AskLeaveActionAdapter helper;
    private CalendarView calendarView;
    /**
     * Records from the latest successful fetch. It is null until the first one arrives, and
     * updateDay then shows dashes.
     */
    private List<CheckInHistoryApi.Bean> history;
    private ArrayList<String> selectedDates = new ArrayList<>();

    /**
     * Direct launch without the logging wrapper; adds FLAG_ACTIVITY_NEW_TASK when the context is
     * not an Activity, as Android requires.
     */
    public static final void launch(Context context) {
        Intent intent = new Intent(context, CalendarActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    @LogAnnotation
    public static void start(Context context) {
        // Builds the join point, caches the LogAnnotation on first use and passes the context and
        // join point, inside a CalendarStarter, to LogAspect's around handling.
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, context);
        try {
            if (startAnnotation == null) {
                startAnnotation = CalendarActivity.class.getDeclaredMethod("start", Context.class).getAnnotation(LogAnnotation.class);
            }
            LogAspect.aspectOf().aroundJoinPoint(new CalendarStarter(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("CalendarActivity.java", CalendarActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.CalendarActivity", "android.content.Context", "context", "", "void"), 66);
    }

    /**
     * Body of start, which only delegates to launch.
     */
    public static final void startAroundBody(Context context, org.aspectj.lang.JoinPoint joinPoint) {
        launch(context);
    }

    @Override
    public void onMonthChange(int year, int month) {
        timesText.setText(year + "年" + month + "月");
        // The day passed is "1", so the detail panel fills in automatically only when the fetched
        // month has a record for its first day.
        loadHistory(year + "",month + "", "1");
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    @SuppressLint({"SetTextI18n", "NewApi"})
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Month and day stay unpadded, so month 3 and day 7 give "3" and "7". updateDay matches
        // the result exactly against record dates, so it must use the same format as they do.
        String text = calendar.getYear() + "/" + calendar.getMonth() + "/" + calendar.getDay();
        updateDay(text);
    }

    @Override
    public void onItemClick(RecyclerView rv, View v, int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_calendar;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.tb_bar);
        leftIcon = findViewById(R.id.iv_left);
        timesText = findViewById(R.id.tv_times);
        rightIcon = findViewById(R.id.iv_right);
        dayText = findViewById(R.id.tv_day);
        clockInText = findViewById(R.id.tv_dk_start);
        clockOutText = findViewById(R.id.tv_dk_end);
        workTimeText = findViewById(R.id.tv_work_time);
        leaveLayout = findViewById(R.id.ll_leave);
        calendarView = findViewById(R.id.calendarView);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        setOnClickListener(leftIcon, rightIcon);
    }

    @Override
    public void initData() {
        // Calendar.MONTH is zero-based, so +1 turns March into 3, matching the unpadded record
        // format. Passing today's day lets the fetch fill the detail panel for today if a record
        // exists.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        timesText.setText(year + "年" + month + "月");
        loadHistory(String.valueOf(year), String.valueOf(month), String.valueOf(day));
        dayText.setText(year + "/" + month + "/" + day);
    }

    private void loadHistory(String year, String month, String day){
        // Asynchronous request for one month's records, selected by year and month only; on
        // success the result replaces history and every mark.
        EasyHttp.post(this)
                .api(new CheckInHistoryApi()
                        .setMonth(month)
                        .setYear(year))
                .request(new HttpCallback<HttpData<List<CheckInHistoryApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<CheckInHistoryApi.Bean>> data) {
                        // The marks are rebuilt for each response, keyed by the marked day's
                        // Calendar toString.
                        HashMap<String, com.haibin.calendarview.Calendar > map=new HashMap<>();
                        history = data.getData();
                        for (int i = 0; i < data.getData().size(); i++) {
                            CheckInHistoryApi.Bean dateBean = data.getData().get(i);
                            // A day is marked when it was late, left early or has at least one
                            // leave request; normal days stay unmarked.
                            if (dateBean.getIsLate() == 1 || dateBean.getIsEarly() == 1 || (dateBean.getAskfrees() != null && dateBean.getAskfrees().size() > 0)) {
                                // Record dates must have three numeric parts separated by "/"; any
                                // other shape makes the index access or Integer.valueOf throw
                                // inside the callback.
                                String[] split = dateBean.getDate().split("/");
                                com.haibin.calendarview.Calendar calendar = createScheme(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]), -12526811, "");
                                com.haibin.calendarview.Calendar scheme = createScheme(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]), -12526811, "");
                                map.put(calendar.toString(),scheme);
                            }
                            // An exact string match, so a requested month of 3 matches a record
                            // written with "3" but not one written with "03".
                            if (TextUtils.equals(dateBean.getDate(), year + "/" + month + "/" + day)) {
                                updateDay(dateBean.getDate());
                            }
                        }
                        calendarView.setSchemeDate(map);

                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failures are left to the base callback; history and the marks keep the
                        // previous data.
                        super.onFail(e);
                    }
                });
    }

    /**
     * Builds a marker day with the given color and scheme text; both call sites pass the same
     * color and an empty text.
     */
    private com.haibin.calendarview.Calendar createScheme(int year, int month, int day, int color,
                                            String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    private void updateDay(String date){
        // Sets the date label first and then scans every record; if several records share the
        // date, the last one's values remain.
        boolean noMatch = true;
        dayText.setText(date);
        for (int i = 0; history != null && i < history.size(); i++) {
            CheckInHistoryApi.Bean dateBean = history.get(i);
            if (TextUtils.equals(date, dateBean.getDate())) {
                // A flag value of 1 puts a label before the time and uses the warning color.
                // Otherwise the plain time appears in the normal color, which resets the color a
                // previously shown day may have set.
                if (dateBean.getIsLate() == 1) {
                    clockInText.setText("迟到" + dateBean.getClockFirst());
                    clockInText.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_ff6565));
                } else {
                    clockInText.setText(dateBean.getClockFirst());
                    clockInText.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_132837));
                }
                if (dateBean.getIsEarly() == 1) {
                    clockOutText.setText("早退" + dateBean.getClockLast());
                    clockOutText.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_ff6565));
                } else {
                    clockOutText.setText(dateBean.getClockLast());
                    clockOutText.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_132837));
                }
                workTimeText.setText(dateBean.getWorkingHours());
                // The leave row shows only when the record has at least one leave request.
                if (dateBean.getAskfrees() != null && dateBean.getAskfrees().size() > 0) {
                    leaveLayout.setVisibility(View.VISIBLE);
                } else {
                    leaveLayout.setVisibility(View.GONE);
                }
                // A match clears noMatch so the "-" fallback below is skipped.
                noMatch = false;
            }
        }
        // With no matching record the three fields show "-", but the text colors and leave row
        // keep whatever the last matched day set.
        if (noMatch) {
            clockInText.setText("-");
            clockOutText.setText("-");
            workTimeText.setText("-");
        }
    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        // Uses the base status bar configuration with a white background.
        return super.createStatusBarConfig().statusBarColor(R.color.white);
    }

    @Override
    public void onClick(View view) {
        // The arrow icons move the calendar to the previous or next month with no animation
        // (false).
        if (view == leftIcon) {
            calendarView.scrollToPre(false);
        } else if (view == rightIcon) {
            calendarView.scrollToNext(false);
        }
    }
}
