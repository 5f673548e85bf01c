/*
 * Robolectric tests of leave requests end to end, against an in-process backend whose Store the
 * tests seed and read directly. Screens are opened through their own start helpers and built from
 * the intent those queue on the application. The tests then tap views, pick times in the date
 * dialog and wait for toasts or rows. Rows are found by walking the visible view tree to the
 * status list, so checks see only what a user would see. Every read or write of the store holds
 * the store's monitor.
 */
package com.briverex.store;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.briverex.store.ui.activity.ApproveActivity;
import com.briverex.store.ui.activity.AskLeaveActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.briverex.store.widget.StatusLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leave: request, history, detail, revoke, and approval. */
public class LeaveTest extends AppTestCase {

    /**
     * The year after the current one. The picked times and the seeded requests all use it, so the
     * two kinds of time share one year and differ only by month, day and hour.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

    /**
     * Logs in, lets AskLeaveActivity.start queue its intent and builds the activity from that
     * intent. It then waits until at least one row is visible, so it only suits users who already
     * have requests.
     */
    private AskLeaveActivity openHistory(String userId) {
        loginAs(userId);
        Application app = RuntimeEnvironment.getApplication();
        AskLeaveActivity.start(app);
        AskLeaveActivity activity = Robolectric.buildActivity(AskLeaveActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> rows(activity).size() > 0);
        return activity;
    }

    /**
     * Does not wait for rows, because an approval list may be empty or the screen may close for
     * lack of rights.
     */
    private ApproveActivity openApproval(String userId) {
        loginAs(userId);
        Application app = RuntimeEnvironment.getApplication();
        ApproveActivity.start(app);
        return Robolectric.buildActivity(ApproveActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** The rows of the list shown on the screen (the visible page's list; none while the status hint covers it). */
    private static List<View> rows(Activity activity) {
        List<View> rows = new ArrayList<>();
        collectRows(activity.getWindow().getDecorView(), rows);
        return rows;
    }

    /**
     * Depth-first walk. An invisible view hides its whole subtree. The status list adds its direct
     * children as rows without descending further. Any other ViewGroup whose own child is a
     * showing StatusLayout is skipped entirely, so a list under an empty or error hint counts as
     * zero rows.
     */
    private static void collectRows(View view, List<View> rows) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == R.id.rv_status_list) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.add(list.getChildAt(i));
            }
        } else if (view instanceof ViewGroup) {
            View hint = view.findViewById(R.id.hl_status_hint);
            // Requiring the hint to be this view's direct child keeps a hint deeper down from
            // hiding sibling branches higher up the tree.
            if (hint != null && hint.getParent() == view && ((StatusLayout) hint).isShow()) {
                return;
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectRows(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    /**
     * Casts the found view to TextView, so the id must exist in that view and name a text view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first visible row whose tv_style text equals the title exactly, or null. History
     * rows are titled by reason; approval rows by "申请人：" plus the applicant's name.
     */
    private static View row(Activity activity, String title) {
        for (View row : rows(activity)) {
            if (text(row, R.id.tv_style).equals(title)) {
                return row;
            }
        }
        return null;
    }

    private static String status(Activity activity, String title) {
        View row = row(activity, title);
        return row == null ? null : text(row, R.id.tv_status);
    }

    /** Picks a time in the DateTimeDialog that the begin or end row opened. */
    private static void pick(View timeRow, int month, int day, int hour, int minute) {
        click(timeRow);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.np_date_year)).setValue(YEAR);
        ((NumberPicker) dialog.findViewById(R.id.np_date_month)).setValue(month);
        ((NumberPicker) dialog.findViewById(R.id.np_date_day)).setValue(day);
        ((NumberPicker) dialog.findViewById(R.id.np_time_hour)).setValue(hour);
        ((NumberPicker) dialog.findViewById(R.id.np_time_minute)).setValue(minute);
        ((NumberPicker) dialog.findViewById(R.id.np_time_second)).setValue(0);
        // Confirming applies all six pickers. Year is fixed to YEAR and seconds to 0, so pick(row,
        // 5, 6, 8, 30) yields "YEAR-05-06 08:30:00".
        click(dialog.findViewById(R.id.tv_ui_confirm));
    }

    /**
     * Matches on reason text and returns the first hit or null, so the tests keep reasons unique.
     */
    private Store.Leave leave(String reason) {
        synchronized (server.store()) {
            for (Store.Leave l : server.store().leaves) {
                if (l.reason.equals(reason)) {
                    return l;
                }
            }
            return null;
        }
    }

    private int leaveCount() {
        synchronized (server.store()) {
            return server.store().leaves.size();
        }
    }

    /** Adds the user's requests 事由from..事由to, each begun on that day of June and waiting for the 组长. */
    private void addRequests(String uid, int from, int to) {
        synchronized (server.store()) {
            Store store = server.store();
            for (int i = from; i <= to; i++) {
                Store.Leave l = new Store.Leave();
                l.id = store.nextId();
                l.uid = uid;
                l.name = store.user(uid).name;
                l.reason = "事由" + i;
                // Every timestamp is the begin of day i, so higher numbers are newer. For i = 3,
                // all five fields read "YEAR-06-03 08:00:00".
                l.begin = l.end = l.date = l.created_at = l.updated_at = begin(i);
                Store.Step step = new Store.Step();
                // The step id doubles as the leave's check_id. Step sort 1 with on_check 1 and
                // checker 1002 is the same state a request typed in the dialog gets, which puts it
                // in approver 1002's pending tab. check_max "1" makes the chain one step long.
                step.id = l.check_id = store.nextId();
                step.askfree_id = l.id;
                step.sort = 1;
                step.checker_id = "1002";
                step.checker_name = "李秀英";
                step.workrole_name = "组长";
                step.on_check = 1;
                l.checks.add(step);
                l.check_max = "1";
                store.leaves.add(l);
            }
        }
    }

    private static String begin(int day) {
        // Pads the day to two digits: begin(5) gives "YEAR-06-05 08:00:00", the same text a row
        // shows as its start time.
        return String.format("%d-06-%02d 08:00:00", YEAR, day);
    }

    /** Opens the approval screen as the user, taps the applicant's pending row and agrees or refuses. */
    private ApproveActivity decide(String approverId, String applicant, boolean agree) {
        ApproveActivity activity = openApproval(approverId);
        await(() -> row(activity, "申请人：" + applicant) != null);
        click(row(activity, "申请人：" + applicant));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirms the dialog belongs to the tapped applicant before deciding.
        assertEquals(applicant, ((TextView) dialog.findViewById(R.id.tv_ask_name)).getText().toString());
        click(dialog.findViewById(agree ? R.id.btn_pass : R.id.btn_close));
        awaitToast("操作成功");
        // The row leaving the pending list shows the list reloaded after the decision. The
        // activity is returned open for further checks.
        await(() -> row(activity, "申请人：" + applicant) == null);
        return activity;
    }

    @Test
    public void requestTypedInTheDialogAppearsInTheHistoryAsPending() {
        AskLeaveActivity activity = openHistory("1004");
        // The user's seeded history already holds an approved request, which is why openHistory
        // found rows.
        assertEquals("审批通过", status(activity, "去医院看病"));
        click(activity.findViewById(R.id.btn_login_commit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_cause)).setText("搬家");
        pick(dialog.findViewById(R.id.ll_begin), 5, 6, 8, 30);
        pick(dialog.findViewById(R.id.ll_end), 5, 7, 17, 0);
        // tv_begin already shows the picked time before anything is committed.
        assertEquals(YEAR + "-05-06 08:30:00", text(dialog.getWindow().getDecorView(), R.id.tv_begin));
        click(dialog.findViewById(R.id.btn_login_commit));

        awaitToast("操作成功");
        await(() -> row(activity, "搬家") != null);
        View row = row(activity, "搬家");
        assertEquals("审核中", text(row, R.id.tv_status));
        assertEquals(YEAR + "-05-06 08:30:00", text(row, R.id.tv_start_time));
        assertEquals(YEAR + "-05-07 17:00:00", text(row, R.id.tv_end_time));
        // Only a pending request offers revoke; the revoke test shows it gone once revoked.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_revoke).getVisibility());
        Store.Leave leave = leave("搬家");
        assertEquals("1004", leave.uid);
        // check holds the outcome. It is 0 while pending, 1 after full approval and 2 after a
        // refusal, as the chain test checks.
        assertEquals(0, leave.check);
        assertEquals(1, leave.checks.get(0).on_check);
        assertEquals("1002", leave.checks.get(0).checker_id);

        // The first approver finds it in the pending tab.
        ApproveActivity approve = openApproval("1002");
        await(() -> row(approve, "申请人：赵小红") != null);
        assertEquals("审核中", status(approve, "申请人：赵小红"));
    }

    @Test
    public void emptyReasonAndEndBeforeBeginAreRefused() {
        AskLeaveActivity activity = openHistory("1004");
        // Store size before any attempt, so the refused commits below can be shown to add nothing.
        int before = leaveCount();
        click(activity.findViewById(R.id.btn_login_commit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View commit = dialog.findViewById(R.id.btn_login_commit);
        click(commit);
        awaitToast("请填写请假事由");

        ((TextView) dialog.findViewById(R.id.et_cause)).setText("体检");
        pick(dialog.findViewById(R.id.ll_begin), 5, 6, 8, 0);
        pick(dialog.findViewById(R.id.ll_end), 5, 7, 12, 0);
        // An end picked before the begin is refused and the end stays as it was.
        pick(dialog.findViewById(R.id.ll_end), 5, 5, 12, 0);
        awaitToast("结束时间不能小于开始时间");
        assertEquals(YEAR + "-05-07 12:00:00", text(dialog.getWindow().getDecorView(), R.id.tv_end));
        // A begin moved after the end is refused on commit, and nothing is sent.
        pick(dialog.findViewById(R.id.ll_begin), 5, 8, 8, 0);
        // Clears the earlier identical toast, so the toast awaited next must come from this
        // commit.
        ShadowToast.reset();
        click(commit);
        awaitToast("结束时间不能小于开始时间");
        assertTrue(dialog.isShowing());
        assertEquals(before, leaveCount());
        assertNull(leave("体检"));
    }

    @Test
    public void approverAgreesOneAndRefusesAnotherAndTheHistoriesFollow() {
        // 钱明's request goes up the chain: 组长 and 车间主任 agree, then it waits for the 厂长 too.
        decide("1002", "钱明", true);
        // After the first approver agrees, the second step of this request becomes the one
        // waiting.
        assertEquals(1, leave("孩子开家长会").checks.get(1).on_check);
        decide("1003", "钱明", true);
        ApproveActivity director = openApproval("1001");
        // The last approver's pending tab must hold both requests before either is decided.
        await(() -> row(director, "申请人：钱明") != null && row(director, "申请人：赵小红") != null);

        decide("1001", "赵小红", true);
        ApproveActivity last = decide("1001", "钱明", false);
        assertEquals(1, leave("家中有事").check);
        assertEquals(2, leave("孩子开家长会").check);

        // The refused tab lists the refused one.
        ((ViewGroup) ((SlidingTabLayout) last.findViewById(R.id.stl_line_top)).getChildAt(0)).getChildAt(2).performClick();
        await(() -> "已拒绝".equals(status(last, "申请人：钱明")));

        // Each applicant's own history reflects the outcome of their request.
        assertEquals("审批通过", status(openHistory("1004"), "家中有事"));
        assertEquals("已拒绝", status(openHistory("1005"), "孩子开家长会"));
    }

    @Test
    public void decisionOnTheSecondPageReloadsFromTheFirst() {
        addRequests("1004", 1, 11);
        ApproveActivity activity = openApproval("1002");
        // A page holds ten rows. The eleven added requests plus the user's own pending one make
        // 12, so the first page shows 10 and loading more adds the last 2.
        await(() -> rows(activity).size() == 10);
        // The list's grandparent is the SmartRefreshLayout. autoLoadMore returns true when it
        // starts loading.
        assertTrue(((SmartRefreshLayout) rows(activity).get(0).getParent().getParent()).autoLoadMore());
        await(() -> rows(activity).size() == 12);
        // Row 0 is the newest request, 事由11, since rows run newest begin first.
        click(rows(activity).get(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pass));
        awaitToast("操作成功");
        // A changed count marks the reload after the decision. The reload restarts at page one
        // rather than removing the row in place.
        await(() -> rows(activity).size() != 12);
        // The first page of the 11 still waiting, each once: 事由10 down to 事由1.
        List<String> shown = new ArrayList<>();
        List<String> waiting = new ArrayList<>();
        for (View row : rows(activity)) {
            shown.add(text(row, R.id.tv_start_time));
        }
        // Ten entries because a page holds ten. The user's older pending request falls to page
        // two.
        for (int day = 10; day >= 1; day--) {
            waiting.add(begin(day));
        }
        assertEquals(waiting, shown);
    }

    @Test
    public void approvalScreenClosesWithoutTheRight() {
        // User 1004 lacks approval rights, so the screen toasts and finishes itself.
        ApproveActivity activity = openApproval("1004");
        awaitToast("权限不足");
        await(activity::isFinishing);
    }

    @Test
    public void detailShowsTheApprovalChain() {
        AskLeaveActivity activity = openHistory("1004");
        click(row(activity, "家中有事"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertEquals("家中有事", text(content, R.id.tv_ask_cause));
        assertEquals(View.GONE, content.findViewById(R.id.btn_revoke_commit).getVisibility());
        ViewGroup steps = content.findViewById(R.id.rv_address_tab);
        // The chain has three steps: the middle one approved and the last still waiting.
        assertEquals(3, steps.getChildCount());
        assertEquals("组长:李秀英", text(steps.getChildAt(0), R.id.tv_name));
        assertEquals("审批通过", text(steps.getChildAt(1), R.id.tv_title));
        assertEquals("厂长:张建国", text(steps.getChildAt(2), R.id.tv_name));
        assertEquals("审批中", text(steps.getChildAt(2), R.id.tv_title));
    }

    @Test
    public void detailConnectorsTakeTheColourOfTheStepBefore() {
        // 钱明's request refused by the 组长: the connectors after the refusal are orange, the last one too.
        AskLeaveActivity activity = openHistory("1005");
        click(row(activity, "回老家办事"));
        ViewGroup steps = ShadowDialog.getLatestDialog().findViewById(R.id.rv_address_tab);
        assertEquals(3, steps.getChildCount());
        // Only the connectors above steps two and three are checked. Each background must be a
        // ColorDrawable of color_FF9433.
        for (int i = 1; i < 3; i++) {
            ColorDrawable top = (ColorDrawable) steps.getChildAt(i).findViewById(R.id.iv_top).getBackground();
            assertEquals(activity.getColor(R.color.color_FF9433), top.getColor());
        }
    }

    @Test
    public void revokedRequestShowsAsRevokedAndLeavesThePendingTab() {
        AskLeaveActivity activity = openHistory("1004");
        click(row(activity, "家中有事").findViewById(R.id.tv_revoke));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_revoke_commit));
        awaitToast("撤销成功");
        await(() -> "已撤销".equals(status(activity, "家中有事")));
        assertEquals(View.GONE, row(activity, "家中有事").findViewById(R.id.tv_revoke).getVisibility());
        // Revoking sets cancelled to 1 in the store.
        assertEquals(1, leave("家中有事").cancelled);

        ApproveActivity approve = openApproval("1001");
        // With the only request pending for approver 1001 revoked, the pending tab shows the empty
        // hint instead of rows.
        await(() -> approve.findViewById(R.id.hl_status_hint).isShown());
        assertEquals("暂无审批记录", hintText(approve.findViewById(R.id.hl_status_hint)));
        assertNull(row(approve, "申请人：赵小红"));
    }

    @Test
    public void failedRefreshAndLoadMoreAreAskedForAgain() {
        // Nine added plus the user's two seeded requests make 11, more than the ten of one page.
        addRequests("1004", 1, 9);
        AskLeaveActivity activity = openHistory("1004");
        SmartRefreshLayout refresh = activity.findViewById(R.id.rl_status_refresh);
        await(() -> rows(activity).size() == 10);
        // A pull without the network fails; with it back, the next pull shows a newer request.
        online(false);
        assertTrue(refresh.autoRefresh());
        awaitToast("网络请求失败，请检查网络连接");
        online(true);
        // Added only after the failed pull, so finding 事由10 proves the next pull fetched fresh
        // data.
        addRequests("1004", 10, 10);
        assertTrue(refresh.autoRefresh());
        await(() -> row(activity, "事由10") != null);
        // A failed second page is asked for again: all 12 rows, down to the oldest.
        loadMoreAfterAFailure(refresh);
        await(() -> rows(activity).size() == 12);
        // Row 11 is the oldest seeded request, since rows run newest begin time first.
        assertEquals("去医院看病", text(rows(activity).get(11), R.id.tv_style));
    }

    @Test
    public void searchFiltersTheHistoryAndShowsTheEmptyHint() {
        AskLeaveActivity activity = openHistory("1004");
        type(activity, R.id.et_search, "医院");
        click(activity.findViewById(R.id.tv_search));
        await(() -> rows(activity).size() == 1);
        assertEquals("审批通过", status(activity, "去医院看病"));
        type(activity, R.id.et_search, "出差");
        click(activity.findViewById(R.id.tv_search));
        StatusLayout hint = activity.findViewById(R.id.hl_status_hint);
        // An unmatched search shows the hint over the list, which rows() then reports as empty.
        await(hint::isShow);
        assertEquals("暂无请假记录", hintText(hint));
    }
}
