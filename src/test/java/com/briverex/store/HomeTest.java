/*
 * Starts from the login screen with a kept session, which forwards to the home screen, and covers
 * its three tabs. These hold the module tiles the user's rights allow, check-in guarded by the
 * Wi-Fi network, the attendance calendar, the unread-message badge and logout. The tests change
 * the backend store under its lock and steer Robolectric's Wi-Fi, a scheduled executor and the
 * looper clock. They then read what the screens show. tab is package-visible so other tests reuse
 * it.
 */
package com.briverex.store;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.wifi.WifiInfo;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.store.ui.activity.CalendarActivity;
import com.briverex.store.ui.activity.HomeActivity;
import com.briverex.store.ui.activity.LoginActivity;
import com.briverex.store.ui.activity.NotifyListActivity;
import com.briverex.store.ui.activity.ProductionNoticeActivity;
import com.briverex.store.ui.activity.WarehousingActivity;
import com.briverex.store.ui.activity.WorkbenchActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.ui.common.CacheKeys;
import app.ui.common.ThreadPoolManager;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's three tabs, from the launcher: tiles, check-in, calendar, messages and logout. */
public class HomeTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app from the launcher with the user's session kept, landing on the home screen. */
    private HomeActivity launchAs(String userId) {
        // A kept token makes the login screen forward to the home screen on its own; the test only
        // builds the started home activity.
        loginAs(userId);
        Robolectric.buildActivity(LoginActivity.class).setup();
        HomeActivity home = next(HomeActivity.class);
        // The user info appearing in MMKV marks the end of the home screen's first load.
        await(() -> MMKV.defaultMMKV().decodeString(CacheKeys.USER_INFO) != null);
        return home;
    }

    private <A extends Activity> A next(Class<A> type) {
        // Fails the test if nothing was started or the next started activity is of another class.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The item views of a list, whose grid rows the RecyclerView stand-in wraps in row layouts. */
    private static List<View> items(View list, int textId) {
        List<View> out = new ArrayList<>();
        collect(list, textId, out);
        return out;
    }

    private static void collect(View view, int textId, List<View> out) {
        // The match's parent is taken as the item, and the search does not descend into a match,
        // so each item is collected once.
        if (view.getId() == textId) {
            out.add((View) view.getParent());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), textId, out);
            }
        }
    }

    static void tab(HomeActivity home, int position) {
        // Positions 0, 1 and 2 are the tabs in the order the navigation list shows them.
        click(items(home.findViewById(R.id.rv_home_navigation), R.id.tv_home_navigation_title).get(position));
    }

    private void connectWifi(String ssid) {
        // The shadow Wi-Fi manager then reports this SSID to the app as the current connection.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    /** The unread badge of the home tab. */
    private static String badge(HomeActivity home) {
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // The badge is read inside the home tab's fragment view only.
            if (fragment instanceof app.mine.HomeFragment) {
                return ((TextView) fragment.getView().findViewById(R.id.tv_number)).getText().toString();
            }
        }
        // No home fragment means the home screen did not set up its tabs.
        throw new AssertionError("no home tab");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tilesAreTheModulesTheRightsAllowAndEachOpensItsScreen() {
        synchronized (server.store()) {
            // Rights replaced by three module codes; the tiles follow their order, one tile per
            // code.
            server.store().user("1005").rights = new ArrayList<>(List.of("rk", "sctz", "gzt"));
        }
        HomeActivity home = launchAs("1005");
        View tiles = home.findViewById(R.id.rlv_home);
        // The tiles come from a backend reply, so the test waits until exactly three exist.
        await(() -> items(tiles, R.id.tv_name).size() == 3);
        List<String> names = new ArrayList<>();
        for (View tile : items(tiles, R.id.tv_name)) {
            names.add(((TextView) tile.findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals(List.of("入库", "生产通知", "工作台"), names);
        Class<?>[] screens = {WarehousingActivity.class, ProductionNoticeActivity.class, WorkbenchActivity.class};
        for (int i = 0; i < 3; i++) {
            click(items(tiles, R.id.tv_name).get(i));
            // Each tap starts the module's screen; the next started intent is compared in tile
            // order.
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void checkInSucceedsOnTheCompanyWifiAndIsRefusedOnAnother() {
        // Connected before launch, so the first tap already sees the wrong network.
        connectWifi("Guest");
        HomeActivity home = launchAs("1004");
        tab(home, 1);
        click(home.findViewById(R.id.rl_check_in_record));
        await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("当前wifi非打卡wifi，请连接指定wifi，当前wifi：Guest，绑定打卡wifi："));
        // The refusal also names the bound network, which must be the one the next tap connects
        // to.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("AndroidWifi"));

        connectWifi("AndroidWifi");
        // A second of looper time passes before the next tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(home.findViewById(R.id.rl_check_in_record));
        awaitToast("打卡成功");
        // Lets the success handling finish before the start time is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The start time shows as hours, minutes and seconds, such as 08:45:30.
        assertTrue(text(home, R.id.tv_start_check).matches("\\d\\d:\\d\\d:\\d\\d"));
        LocalDate now = LocalDate.now();
        synchronized (server.store()) {
            boolean today = false;
            for (Store.Attendance a : server.store().attendance) {
                // The backend writes year/month/day without zero padding, so month 3 and day 7
                // read 3/7, not 03/07; the expected string is built from the bare numbers.
                today |= a.uid.equals("1004") && a.date.equals(now.getYear() + "/" + now.getMonthValue() + "/" + now.getDayOfMonth());
            }
            assertTrue(today);
        }

        // The match holds for that network only: on another one the tap is refused again.
        connectWifi("Guest");
        // Again a second of looper time before the tap, now on the wrong network.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(home.findViewById(R.id.rl_check_in_record));
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("当前wifi非打卡wifi"));
    }

    @Test
    public void calendarMarksALateDayAndShowsItsDetail() {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // The early-leave record goes on the 5th of yesterday's month, or the 6th when yesterday
        // is the 5th, so it never shares yesterday's cell; yesterday being the 12th gives the 5th.
        LocalDate early = yesterday.withDayOfMonth(yesterday.getDayOfMonth() == 5 ? 6 : 5);
        synchronized (server.store()) {
            Store.Attendance a = new Store.Attendance();
            a.id = "699";
            a.uid = "1001";
            a.date = early.getYear() + "/" + early.getMonthValue() + "/" + early.getDayOfMonth();
            a.clock_first = "08:00:00";
            a.clock_last = "16:10:00";
            // Marks the record as leaving early, which the detail shows in front of the last clock
            // time.
            a.is_early = 1;
            server.store().attendance.add(a);
        }
        HomeActivity home = launchAs("1001");
        tab(home, 1);
        click(home.findViewById(R.id.tv_check_record));
        CalendarActivity calendar = next(CalendarActivity.class);
        // Yesterday falls in the previous month only when today is the 1st, and then the calendar
        // is stepped back one month.
        if (yesterday.getMonthValue() != LocalDate.now().getMonthValue()) {
            click(calendar.findViewById(R.id.iv_left));
        }
        ViewGroup month = calendar.findViewById(R.id.calendarView);
        TextView[] cell = new TextView[1];
        // The marks load after the month is drawn, so each turn rereads the cell until its dot has
        // the expected colour.
        await(() -> {
            cell[0] = find(month, String.valueOf(yesterday.getDayOfMonth()));
            // Index 3 of getCompoundDrawables is the bottom drawable, the dot under the day
            // number.
            GradientDrawable dot = (GradientDrawable) cell[0].getCompoundDrawables()[3];
            return dot.getColor().getDefaultColor() == -12526811;
        });
        click(cell[0]);
        // Yesterday's record is not added by the test, so it comes from the backend's own data for
        // user 1001; the late start carries its prefix.
        assertEquals("迟到08:45:30", text(calendar, R.id.tv_dk_start));
        assertEquals("18:02:10", text(calendar, R.id.tv_dk_end));

        // A day below ten is matched against the record's unpadded date.
        click(find(month, String.valueOf(early.getDayOfMonth())));
        assertEquals("早退16:10:00", text(calendar, R.id.tv_dk_end));
    }

    private static TextView find(ViewGroup group, String day) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Only clickable text views count, so a non-clickable view with the same digits is
            // passed over.
            if (child instanceof TextView && day.contentEquals(((TextView) child).getText()) && child.isClickable()) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = find((ViewGroup) child, day);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no such cell exists in this subtree.
        return null;
    }

    @Test
    public void readingAMessageLowersTheBadge() {
        HomeActivity home = launchAs("1004");
        int unread;
        synchronized (server.store()) {
            // Counted from the store so the test does not depend on how many unread messages the
            // backend starts with.
            unread = (int) server.store().messages.stream().filter(m -> m.uid.equals("1004") && m.read == 0).count();
        }
        assertTrue(unread > 0);
        // The app mirrors the unread count in MMKV under "message", and the badge is filled from
        // there.
        await(() -> MMKV.defaultMMKV().getInt("message", 0) == unread);
        // The badge is reread a second after the tab shows again.
        tab(home, 1);
        tab(home, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(String.valueOf(unread), badge(home));

        click(home.findViewById(R.id.rl_notify));
        NotifyListActivity messages = next(NotifyListActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_status_list);
        await(() -> list.getChildCount() > 0);
        // The newest message is unread.
        click(list.getChildAt(0));
        // Opening the message marks it read on the backend, and the app lowers the stored count by
        // one.
        await(() -> MMKV.defaultMMKV().getInt("message", -1) == unread - 1);
        synchronized (server.store()) {
            assertEquals(unread - 1, server.store().messages.stream().filter(m -> m.uid.equals("1004") && m.read == 0).count());
        }
        tab(home, 1);
        tab(home, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // With no unread left the badge shows an empty string instead of 0.
        assertEquals(unread - 1 == 0 ? "" : String.valueOf(unread - 1), badge(home));
    }

    @Test
    public void failedMessagePageIsAskedForAgain() {
        synchronized (server.store()) {
            for (int i = 0; i < 12; i++) {
                Store.Message m = new Store.Message();
                // Ids run from "890" to "8911" for the same user; created_at seconds repeat every
                // ten, so i = 11 gets the same stamp as i = 1.
                m.id = "89" + i;
                m.uid = "1004";
                m.type = "notice";
                m.title = "系统通知";
                m.content = "通知" + i;
                m.created_at = "2024-02-01 09:00:0" + (i % 10);
                server.store().messages.add(m);
            }
        }
        int all;
        synchronized (server.store()) {
            // Includes the messages the user already had, so all is at least 12.
            all = (int) server.store().messages.stream().filter(m -> m.uid.equals("1004")).count();
        }
        loginAs("1004");
        NotifyListActivity.start(app);
        NotifyListActivity messages = next(NotifyListActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_status_list);
        // Ten rows is the first page.
        await(() -> list.getChildCount() == 10);
        loadMoreAfterAFailure(messages.findViewById(R.id.rl_status_refresh));
        // After the failed page is asked for again, the list holds all of the user's messages or
        // 20 rows, whichever is fewer.
        await(() -> list.getChildCount() == Math.min(all, 20));
    }

    @Test
    public void badgeTasksSetTheBadgeOnTheMainThreadAndEndWithTheScreen() throws Exception {
        // The executor records the badge tasks, so that the test can run their next minute at once.
        List<Runnable> tasks = new ArrayList<>();
        // super still schedules every task, so they also run on their own timing; the list only
        // keeps a handle for running them at once.
        ScheduledThreadPoolExecutor recording = new ScheduledThreadPoolExecutor(1) {
            @Override
            public ScheduledFuture<?> scheduleAtFixedRate(Runnable task, long delay, long period, TimeUnit unit) {
                tasks.add(task);
                return super.scheduleAtFixedRate(task, delay, period, unit);
            }
        };
        // ThreadPoolManager keeps its scheduler in a private static field; it is swapped through
        // reflection and put back in finally so later tests get the shared one.
        Field field = ThreadPoolManager.class.getDeclaredField("scheduledExecutor");
        field.setAccessible(true);
        Object shared = field.get(null);
        field.set(null, recording);
        try {
            loginAs("1004");
            Robolectric.buildActivity(LoginActivity.class).setup();
            ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            HomeActivity home = controller.get();
            await(() -> MMKV.defaultMMKV().getInt("message", 0) > 0);
            tab(home, 1);
            tab(home, 2);
            // Visiting the three tabs schedules exactly three periodic tasks.
            assertEquals(3, tasks.size());
            TextView badge = home.findViewById(R.id.tv_message_number);
            List<Thread> setters = new ArrayList<>();
            badge.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable text) {
                    // Records the thread each badge text change ran on.
                    setters.add(Thread.currentThread());
                }
            });
            // The new count the tasks should copy into the badge.
            MMKV.defaultMMKV().encode("message", 7);
            // A plain thread plays the scheduler's worker, so any direct view access would happen
            // off the main thread; join waits until all three tasks have run.
            Thread minute = new Thread(() -> tasks.forEach(Runnable::run));
            minute.start();
            minute.join();
            // Runs what the tasks posted to the main thread, where the badge must change.
            ShadowLooper.idleMainLooper();
            assertEquals("7", badge.getText().toString());
            // The badge changed at least once, and only on the main looper's thread.
            assertTrue(!setters.isEmpty() && setters.stream().allMatch(thread -> thread == Looper.getMainLooper().getThread()));

            // Destroying the home screen must cancel every badge task still in the executor's
            // queue.
            controller.pause().stop().destroy();
            assertTrue(recording.getQueue().stream().allMatch(task -> ((Future<?>) task).isCancelled()));
        } finally {
            // shutdownNow stops the recording executor even when an assertion failed.
            recording.shutdownNow();
            field.set(null, shared);
        }
    }

    @Test
    public void loggingOutReturnsToTheLoginScreen() {
        HomeActivity home = launchAs("1004");
        tab(home, 2);
        // The logout icon asks for confirmation; the dialog's confirm button performs the logout.
        click(home.findViewById(R.id.iv_logout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm));
        // Logout clears the token, starts the login screen and finishes the home screen.
        assertNull(MMKV.defaultMMKV().decodeString(CacheKeys.TOKEN_KEY));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());

        // The host setting outlives the logout: logging in again reaches the same backend.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The new login screen shows the agreement dialog again.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        type(login, R.id.et_login_phone, "13800000004");
        type(login, R.id.et_login_password, "123456");
        click(login.findViewById(R.id.btn_login_commit));
        // The login screen finishing means the backend accepted the phone and password.
        await(login::isFinishing);
    }
}
