/*
 * Drives the production notice and planned production screens under Robolectric against the store
 * behind server, checking list tabs, search, paging, the notice detail, and group assignment,
 * shipping and revoking on the plan detail. Each test logs in first, starts a screen through its
 * static start method, then builds the started activity from the recorded intent with next or
 * openPlan, because Robolectric records starts but does not run them. Lists are read through rows
 * and column, which keep only item views, and every load is awaited because data arrives
 * asynchronously. Store reads and writes hold the store's monitor so they never overlap other
 * access to it.
 */
package com.briverex.store;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.store.ui.activity.PlannedProductionActivity;
import com.briverex.store.ui.activity.PlannedProductionDetailActivity;
import com.briverex.store.ui.activity.ProductionNoticeActivity;
import com.briverex.store.ui.activity.ProductionNoticeDetailActivity;
import com.briverex.store.widget.StatusLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Production notices and planned production: tabs, search, detail, group assignment, shipping and revoking. */
public class ProductionTest extends AppTestCase {

    /**
     * The application whose started-activity record next reads; the static start methods are given
     * it as their context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so every screen request below is made as user 1001.
     */
    @Before
    public void login() {
        loginAs("1001");
    }

    /**
     * Throws ClassCastException if the view under id is not a TextView and NullPointerException if
     * the id is absent.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Keeps only children that carry one of three item ids, so loading and footer views drop out
     * and indices count item rows alone. Only children the list has laid out are seen.
     */
    private static List<View> rows(RecyclerView list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Any one of the three ids is enough, so one helper serves the order lists, the
            // package lists and the dialog lists.
            if (list.getChildAt(i).findViewById(R.id.tv_package_id) != null || list.getChildAt(i).findViewById(R.id.tv_style) != null
                    || list.getChildAt(i).findViewById(R.id.tv_title) != null) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }

    /**
     * Gives the text under id for each row top to bottom, e.g. tv_style over the five notice rows
     * yields five style ids in list order.
     */
    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) out.add(text(row, id));
        return out;
    }

    /** The list of the tab page at position. */
    private static RecyclerView page(List<?> fragments, int position) {
        // The list id is the same on every tab page; getView is null until the fragment has made
        // its view, and this then throws.
        return ((Fragment) fragments.get(position)).getView().findViewById(R.id.rv_status_list);
    }

    private static void selectTab(Activity activity, int position) {
        // The strip's first child holds one view per tab, so the child at position is the tab to
        // tap.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.stl_line_top)).getChildAt(0);
        click(tabs.getChildAt(position));
    }

    private <A extends Activity> A next(Class<A> type) {
        // Takes the next start recorded on the application and fails at once if the screen started
        // something other than type.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup creates, starts and resumes the activity with the intent the caller sent, extras
        // included.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Store.Pack pack(String produceId, String po) {
        // Holds the store's monitor so the read does not overlap a change made while a request is
        // handled.
        synchronized (server.store()) {
            return server.store().pack(produceId, po);
        }
    }

    @Test
    public void noticeTabsListOrdersOfTheirStatusAndSearchNarrowsThem() throws InterruptedException {
        // The all tab lists all five orders; tabs 1 and 2 list only orders of one cut status each.
        ProductionNoticeActivity.start(app);
        ProductionNoticeActivity notices = next(ProductionNoticeActivity.class);
        List<?> fragments = ProductionNoticeActivity.getFragments(notices);

        await(() -> rows(page(fragments, 0)).size() == 5);
        // The expected order is not by style id, so a change in the server's sort shows up here.
        assertEquals(List.of("CJ24005", "CJ24004", "CJ24002", "CJ24001", "CJ24003"), column(page(fragments, 0), R.id.tv_style));
        selectTab(notices, 1);
        await(() -> rows(page(fragments, 1)).size() == 2);
        assertEquals(List.of("待裁剪", "待裁剪"), column(page(fragments, 1), R.id.tv_status));
        selectTab(notices, 2);
        await(() -> rows(page(fragments, 2)).size() == 3);
        assertEquals(List.of("已裁剪", "已裁剪", "已裁剪"), column(page(fragments, 2), R.id.tv_status));

        // The search runs while tab 2 is selected, and only that page is checked afterwards.
        type(notices, R.id.et_plan, "K2302");
        click(notices.findViewById(R.id.tv_search));
        await(() -> rows(page(fragments, 2)).size() == 1);
        assertEquals("CJ24002", text(rows(page(fragments, 2)).get(0), R.id.tv_style));
        assertEquals("青禾", text(rows(page(fragments, 2)).get(0), R.id.tv_brand));

        // A search that finds nothing shows the empty hint (taps on one view count once a second).
        Thread.sleep(1100);
        // K9999 matches no order, so the tab must end with the hint instead of rows.
        type(notices, R.id.et_plan, "K9999");
        click(notices.findViewById(R.id.tv_search));
        StatusLayout hint = ((Fragment) fragments.get(2)).getView().findViewById(R.id.hl_status_hint);
        // Both text and visibility are awaited, so a hint that holds the right text but stays
        // hidden does not pass.
        await(() -> "暂无生产通知".equals(hintText(hint)) && hint.getVisibility() == View.VISIBLE);
    }

    @Test
    public void noticeAndPlanListsLoadTheNextPageOfTenAgainAfterAFailure() {
        // Adds eight orders with cut_status 1, ids CJ24100 to CJ24107 and numbers K2400 to K2407;
        // the day in order_date is built from i + 1, which stays one digit only while i is below
        // 9.
        synchronized (server.store()) {
            for (int i = 0; i < 8; i++) {
                Store.Order o = new Store.Order();
                o.id = "CJ2410" + i;
                o.no = "K240" + i;
                o.name = "春风";
                o.order_date = "2024-01-0" + (i + 1);
                o.cut_status = 1;
                server.store().orders.add(o);
            }
        }
        // 13 notices and 11 plans: the second page fails once and is asked for again.
        ProductionNoticeActivity.start(app);
        List<?> notices = ProductionNoticeActivity.getFragments(next(ProductionNoticeActivity.class));
        // The first page stops at ten rows, so the rest needs a load-more.
        await(() -> rows(page(notices, 0)).size() == 10);
        loadMoreAfterAFailure(((Fragment) notices.get(0)).getView().findViewById(R.id.rl_status_refresh));
        await(() -> rows(page(notices, 0)).size() == 13);
        // The row at index 12 is the last of 13, and it holds CJ24100, the added order with the
        // earliest day.
        assertEquals("CJ24100", text(rows(page(notices, 0)).get(12), R.id.tv_style));

        PlannedProductionActivity.start(app);
        List<?> plans = PlannedProductionActivity.getFragments(next(PlannedProductionActivity.class));
        await(() -> rows(page(plans, 0)).size() == 10);
        loadMoreAfterAFailure(((Fragment) plans.get(0)).getView().findViewById(R.id.rl_status_refresh));
        // The eleventh plan arrives alone on the second page, again CJ24100 at the end.
        await(() -> rows(page(plans, 0)).size() == 11);
        assertEquals("CJ24100", text(rows(page(plans, 0)).get(10), R.id.tv_style));
    }

    @Test
    public void noticeDetailShowsTheOrderAndItsColoursAndSizes() {
        ProductionNoticeActivity.start(app);
        ProductionNoticeActivity notices = next(ProductionNoticeActivity.class);
        List<?> fragments = ProductionNoticeActivity.getFragments(notices);
        await(() -> rows(page(fragments, 0)).size() == 5);
        // Row 3 of the all tab opens the detail of that order.
        click(rows(page(fragments, 0)).get(3));

        ProductionNoticeDetailActivity detail = next(ProductionNoticeDetailActivity.class);
        assertEquals("春风", text(detail.getWindow().getDecorView(), R.id.tv_brand));
        assertEquals("K2301", text(detail.getWindow().getDecorView(), R.id.tv_style_num));
        assertEquals("2024-03-01", text(detail.getWindow().getDecorView(), R.id.tv_time));
        RecyclerView packages = detail.findViewById(R.id.rv_status_list);
        // Six packages, one per colour and size pair: two colours times three sizes, numbered in
        // colour-major order.
        assertEquals(List.of("1", "2", "3", "4", "5", "6"), column(packages, R.id.tv_package_id));
        assertEquals(List.of("红色", "红色", "红色", "黑色", "黑色", "黑色"), column(packages, R.id.tv_name));
        assertEquals(List.of("S", "M", "L", "S", "M", "L"), column(packages, R.id.tv_num));
        // Only the first row's tv_subject is checked.
        assertEquals("10", text(rows(packages).get(0), R.id.tv_subject));
    }

    @Test
    public void planTabsListPlansOfTheirShipStatusAndSearchNarrowsThem() {
        PlannedProductionActivity.start(app);
        PlannedProductionActivity plans = next(PlannedProductionActivity.class);
        List<?> fragments = PlannedProductionActivity.getFragments(plans);

        // The all tab shows one plan per ship state, in a fixed order.
        await(() -> rows(page(fragments, 0)).size() == 3);
        assertEquals(List.of("CJ24002", "CJ24001", "CJ24003"), column(page(fragments, 0), R.id.tv_style));
        assertEquals(List.of("未发货", "部分发货", "已发货"), column(page(fragments, 0), R.id.tv_status));
        // Tab 1 holds the two plans not fully shipped, tab 2 the one fully shipped.
        selectTab(plans, 1);
        await(() -> rows(page(fragments, 1)).size() == 2);
        assertEquals(List.of("CJ24002", "CJ24001"), column(page(fragments, 1), R.id.tv_style));
        selectTab(plans, 2);
        await(() -> rows(page(fragments, 2)).size() == 1);
        assertEquals("CJ24003", text(rows(page(fragments, 2)).get(0), R.id.tv_style));

        // Goes back to tab 0 first, so the narrowed list checked is the all tab.
        selectTab(plans, 0);
        type(plans, R.id.et_plan, "青禾");
        click(plans.findViewById(R.id.tv_search));
        await(() -> rows(page(fragments, 0)).size() == 1);
        // The brand search leaves the single plan whose style number is K2302.
        assertEquals("K2302", text(rows(page(fragments, 0)).get(0), R.id.tv_style_num));
    }

    /** Opens a plan from the list's all tab; returns the list, the request and the detail once its packages show. */
    private Object[] openPlan(int row, int packages) {
        PlannedProductionActivity.start(app);
        PlannedProductionActivity plans = next(PlannedProductionActivity.class);
        List<?> fragments = PlannedProductionActivity.getFragments(plans);
        // Waits for all three plans so the row index points at a loaded plan.
        await(() -> rows(page(fragments, 0)).size() == 3);
        click(rows(page(fragments, 0)).get(row));
        // The detail is started for a result, so the request is taken from the list activity, not
        // the application, and can later be answered with receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(plans).getNextStartedActivityForResult();
        PlannedProductionDetailActivity detail = Robolectric.buildActivity(PlannedProductionDetailActivity.class, request.intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.rv_status_list);
        // packages is the count of package rows the plan has: 4 for row 0 and 6 for row 1 in the
        // tests below.
        await(() -> rows(list).size() == packages);
        // The groups load after the packages; the screen gives no sign of it but its field.
        await(() -> {
            try {
                // Reads the private workGroups field by reflection; renaming that field breaks
                // every test that opens a plan.
                java.lang.reflect.Field groups = PlannedProductionDetailActivity.class.getDeclaredField("workGroups");
                groups.setAccessible(true);
                return groups.get(detail) != null;
            } catch (ReflectiveOperationException e) {
                // Turns a missing or inaccessible field into a test failure.
                throw new AssertionError(e);
            }
        });
        // Callers cast by index, so the order list activity, request, detail, package list must
        // stay as it is.
        return new Object[]{plans, request, detail, list};
    }

    /** Taps a package, picks the group at groupRow and a remark, and saves. */
    private static void assign(RecyclerView list, int row, int groupRow, String remark) {
        // Tapping a package row opens its edit dialog, taken as the latest dialog.
        click(rows(list).get(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ll_to_select opens the group picker, whose rows are read from the same dialog.
        click(dialog.findViewById(R.id.ll_to_select));
        click(rows(dialog.findViewById(R.id.rv_group)).get(groupRow));
        ((TextView) dialog.findViewById(R.id.et_subject)).setText(remark);
        // Callers read the row right after saving, without waiting, so the row is expected to
        // update in place.
        click(dialog.findViewById(R.id.tv_save));
    }

    @Test
    public void shippingTwoPackagesWithGroupAndQueueMakesThemSentAndThePlanPartlyShipped() {
        // Row 0 is CJ24002 with four packages, none sent yet, so the revoke button is hidden.
        Object[] opened = openPlan(0, 4);
        PlannedProductionActivity plans = (PlannedProductionActivity) opened[0];
        ShadowActivity.IntentForResult request = (ShadowActivity.IntentForResult) opened[1];
        PlannedProductionDetailActivity detail = (PlannedProductionDetailActivity) opened[2];
        RecyclerView list = (RecyclerView) opened[3];
        assertEquals("青禾", text(detail.getWindow().getDecorView(), R.id.tv_brand));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_remove).getVisibility());

        // Group row 1 is 缝制二组: P01 gets queue 1 and remark 先做, P02 queue 2 and no remark.
        assign(list, 0, 1, "先做");
        assign(list, 1, 1, "");
        // Unassigned packages show an empty group, queue 0 and a remark of "-".
        assertEquals(List.of("缝制二组", "缝制二组", "", ""), column(list, R.id.tv_group));
        assertEquals(List.of("1", "2", "0", "0"), column(list, R.id.tv_queue));
        assertEquals(List.of("先做", "-", "-", "-"), column(list, R.id.tv_remark));

        click(detail.findViewById(R.id.btn_delivery));
        Dialog ship = ShadowDialog.getLatestDialog();
        RecyclerView choices = ship.findViewById(R.id.rv_status_list);
        // Ticks the first two packages in the ship dialog.
        click(rows(choices).get(0));
        click(rows(choices).get(1));
        click(ship.findViewById(R.id.tv_save));
        awaitToast("操作成功");
        // The detail finishes by itself after the success toast and must report RESULT_OK.
        await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The store must hold what the screen showed: group G02 behind the name 缝制二组, P02 still
        // queued 2, P01 still remarked, P03 still unsent.
        synchronized (server.store()) {
            for (String po : new String[]{"P01", "P02"}) {
                Store.Pack p = server.store().pack("CJ24002", po);
                assertEquals(1, p.is_send);
                assertEquals("G02", p.workgroup_id);
            }
            assertEquals(2, server.store().pack("CJ24002", "P02").sort);
            assertEquals("先做", server.store().pack("CJ24002", "P01").subject);
            assertEquals(0, server.store().pack("CJ24002", "P03").is_send);
        }

        // The list reloads and shows the plan partly shipped; reopened, the two packages show as sent.
        List<?> fragments = PlannedProductionActivity.getFragments(plans);
        // Hands the detail's code and intent back to the list, as a real return from the detail
        // would.
        shadowOf(plans).receiveResult(request.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        await(() -> "部分发货".equals(text(rows(page(fragments, 0)).get(0), R.id.tv_status)));
        click(rows(page(fragments, 0)).get(0));
        PlannedProductionDetailActivity again = Robolectric.buildActivity(PlannedProductionDetailActivity.class,
                shadowOf(plans).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView packages = again.findViewById(R.id.rv_status_list);
        await(() -> rows(packages).size() == 4);
        List<Integer> icons = new ArrayList<>();
        // iv_ship is visible only on sent packages.
        for (View row : rows(packages)) icons.add(row.findViewById(R.id.iv_ship).getVisibility());
        assertEquals(List.of(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE), icons);
        assertEquals(List.of("1", "2", "0", "0"), column(packages, R.id.tv_queue));
    }

    @Test
    public void queueFollowsThePackagesOfTheGroupAndSentPackagesAreRefused() {
        Object[] opened = openPlan(1, 6);
        RecyclerView list = (RecyclerView) opened[3];
        // CJ24001: P01 to P03 are queued 1 to 3 in 缝制一组, P04 is 1 in 缝制二组.
        click(rows(list).get(0));
        awaitToast("已发货");
        // P05 into group row 0 goes after P01 to P03, giving queue 4; P06 into row 1 goes after
        // P04, giving queue 2.
        assign(list, 4, 0, "");
        assign(list, 5, 1, "");
        assertEquals("4", text(rows(list).get(4), R.id.tv_queue));
        assertEquals("2", text(rows(list).get(5), R.id.tv_queue));
        // Moving P05 to 缝制二组 puts it after P04 and P06.
        assign(list, 4, 1, "");
        // The queue is the count of packages already in the new group plus one: P04 and P06 give
        // 3, and P05's old slot in row 0 no longer counts.
        assertEquals("3", text(rows(list).get(4), R.id.tv_queue));
        assertEquals("缝制二组", text(rows(list).get(4), R.id.tv_group));
    }

    @Test
    public void shippingIsRefusedWithoutSelectionOrGroup() {
        Object[] opened = openPlan(0, 4);
        PlannedProductionDetailActivity detail = (PlannedProductionDetailActivity) opened[2];

        // Saving with nothing ticked is refused.
        click(detail.findViewById(R.id.btn_delivery));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
        awaitToast("请选择要发货的包");

        click(detail.findViewById(R.id.btn_delivery));
        Dialog ship = ShadowDialog.getLatestDialog();
        // iv_package_all ticks every package; P01 has no group, so the save names it and nothing
        // is sent.
        click(ship.findViewById(R.id.iv_package_all));
        click(ship.findViewById(R.id.tv_save));
        awaitToast("请选择班组：P01");
        assertFalse(detail.isFinishing());
        assertEquals(0, pack("CJ24002", "P01").is_send);
    }

    @Test
    public void revokingASentPackageMakesItUnsent() {
        Object[] opened = openPlan(1, 6);
        PlannedProductionActivity plans = (PlannedProductionActivity) opened[0];
        ShadowActivity.IntentForResult request = (ShadowActivity.IntentForResult) opened[1];
        PlannedProductionDetailActivity detail = (PlannedProductionDetailActivity) opened[2];
        // CJ24001 has sent packages, so the revoke button shows.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_remove).getVisibility());

        click(detail.findViewById(R.id.btn_remove));
        Dialog remove = ShadowDialog.getLatestDialog();
        RecyclerView sent = remove.findViewById(R.id.rv_status_list);
        // Only the sent packages P01 to P04 are listed; P05 and P06 are not.
        assertEquals(List.of("P01", "P02", "P03", "P04"), column(sent, R.id.tv_package_id));
        // Row 2 is P03.
        click(rows(sent).get(2));
        click(remove.findViewById(R.id.tv_save));
        await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Store.Pack p03 = pack("CJ24001", "P03");
        assertEquals(0, p03.is_send);
        // Revoking clears the group as well as the sent flag, and leaves the other packages sent.
        assertEquals(null, p03.workgroup_id);
        assertEquals(1, pack("CJ24001", "P01").is_send);

        List<?> fragments = PlannedProductionActivity.getFragments(plans);
        shadowOf(plans).receiveResult(request.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // Row 1 of the reloaded all tab is CJ24001 again.
        click(rows(page(fragments, 0)).get(1));
        PlannedProductionDetailActivity again = Robolectric.buildActivity(PlannedProductionDetailActivity.class,
                shadowOf(plans).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView packages = again.findViewById(R.id.rv_status_list);
        await(() -> rows(packages).size() == 6);
        assertEquals(View.GONE, rows(packages).get(2).findViewById(R.id.iv_ship).getVisibility());
        // P03 now shows no ship icon and queue 0, like any unassigned package.
        assertEquals("0", text(rows(packages).get(2), R.id.tv_queue));

        // Another plan opened after the revoke and left without acting reports a cancel.
        List<String> results = new ArrayList<>();
        // This start passes a listener, so the returned result must reach it as one of its two
        // calls.
        PlannedProductionDetailActivity.start(plans, "CJ24002", new PlannedProductionDetailActivity.OnShipListener() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onCancel() {
                results.add("cancel");
            }
        });
        ShadowActivity.IntentForResult other = shadowOf(plans).getNextStartedActivityForResult();
        PlannedProductionDetailActivity left = Robolectric.buildActivity(PlannedProductionDetailActivity.class, other.intent).setup().get();
        // Leaving by back sets no RESULT_OK.
        left.onBackPressed();
        assertTrue(left.isFinishing());
        shadowOf(plans).receiveResult(other.intent, shadowOf(left).getResultCode(), shadowOf(left).getResultIntent());
        // Exactly one call reaches the listener, and it is onCancel.
        assertEquals(List.of("cancel"), results);
    }

    @Test
    public void savingARevokeWithNothingSelectedIsRefusedAndKeepsTheOnlySentPackage() {
        synchronized (server.store()) {
            // Makes P01 the only sent package of CJ24002 before the detail opens, so the revoke
            // button shows and lists it alone.
            server.store().pack("CJ24002", "P01").is_send = 1;
            server.store().pack("CJ24002", "P01").workgroup_id = "G01";
        }
        PlannedProductionDetailActivity detail = (PlannedProductionDetailActivity) openPlan(0, 4)[2];
        click(detail.findViewById(R.id.btn_remove));
        Dialog remove = ShadowDialog.getLatestDialog();
        assertEquals(List.of("P01"), column(remove.findViewById(R.id.rv_status_list), R.id.tv_package_id));
        click(remove.findViewById(R.id.tv_save));
        awaitToast("请先选择包");
        // The refusal keeps the dialog open and the detail running.
        assertTrue(remove.isShowing());
        assertFalse(detail.isFinishing());
        assertEquals(1, pack("CJ24002", "P01").is_send);
    }

    @Test
    public void revokingAReceivedOrUnsentPackageIsRefused() {
        Object[] opened = openPlan(1, 6);
        PlannedProductionDetailActivity detail = (PlannedProductionDetailActivity) opened[2];

        click(detail.findViewById(R.id.btn_remove));
        Dialog remove = ShadowDialog.getLatestDialog();
        RecyclerView sent = remove.findViewById(R.id.rv_status_list);
        // Saving with nothing selected is refused.
        click(remove.findViewById(R.id.tv_save));
        awaitToast("请先选择包");
        // P01 is already received by its group.
        click(rows(sent).get(0));
        // A received package is refused as soon as it is tapped, before any save.
        awaitToast("无法撤销该包");

        // P03 was revoked elsewhere after the detail opened: the server refuses it with its message.
        synchronized (server.store()) {
            // Changing the store directly after the detail opened leaves only the server's check
            // to catch it.
            server.store().pack("CJ24001", "P03").is_send = 0;
        }
        // The dialog still lists P03 as sent, so it can be ticked.
        click(rows(sent).get(2));
        click(remove.findViewById(R.id.tv_save));
        // The toast carries the server's refusal text, and the detail stays open.
        awaitToast("没有可撤销的包");
        assertFalse(detail.isFinishing());
        assertEquals(0, pack("CJ24001", "P03").is_send);
    }
}
