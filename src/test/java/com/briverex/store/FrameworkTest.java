/*
 * Exercises the shared screen framework through the production notice screen. It covers opening
 * the screen via its static start method, the search button's repeat guard, the rows the adapter
 * draws, and a pull to refresh that re-queries the backend. Each test logs in as user 1001 and
 * builds the screen from the intent start produced. It then reads the list inside the screen's
 * first fragment.
 */
package com.briverex.store;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.store.ui.activity.ProductionNoticeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base framework as the screens use it: woven start, single click, adapter rows and pull to refresh. */
public class FrameworkTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    private ProductionNoticeActivity openNotices() {
        loginAs("1001");
        // The woven start runs the body through LogAspect and its closure.
        ProductionNoticeActivity.start(app);
        // start only records the intent; the screen is built from it by hand.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductionNoticeActivity.class.getName(), intent.getComponent().getClassName());
        ProductionNoticeActivity activity = Robolectric.buildActivity(ProductionNoticeActivity.class, intent).setup().get();
        // The search button being shown proves the layout was inflated and attached.
        assertTrue(activity.findViewById(R.id.tv_search).isShown());
        return activity;
    }

    private static RecyclerView list(ProductionNoticeActivity activity) {
        // The list lives in the first fragment's view, not in the activity layout.
        Fragment fragment = (Fragment) ProductionNoticeActivity.getFragments(activity).get(0);
        return fragment.getView().findViewById(R.id.rv_status_list);
    }

    private static String firstStyle(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_style)).getText().toString();
    }

    @Test
    public void secondTapWithinTheIntervalDoesNothing() throws InterruptedException {
        ProductionNoticeActivity activity = openNotices();
        RecyclerView list = list(activity);
        // Five rows is the unfiltered first load for this user.
        await(() -> list.getChildCount() == 5);
        type(activity, R.id.et_plan, "K2302");
        click(activity.findViewById(R.id.tv_search));
        await(() -> list.getChildCount() == 1);
        type(activity, R.id.et_plan, "K2303");
        click(activity.findViewById(R.id.tv_search));
        // Real time passes after the second tap and idling runs anything it queued, yet the first
        // row still shows the first search's result.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("CJ24002", firstStyle(list));
        // After a further second, about 1.3 s after the previous tap, a third tap is taken again.
        Thread.sleep(1000);
        click(activity.findViewById(R.id.tv_search));
        await(() -> "CJ24003".equals(firstStyle(list)));
    }

    @Test
    public void pullToRefreshReloadsTheRows() {
        ProductionNoticeActivity activity = openNotices();
        RecyclerView list = list(activity);
        await(() -> list.getChildCount() == 5);

        SmartRefreshLayout refresh = ((Fragment) ProductionNoticeActivity.getFragments(activity).get(0)).getView()
                .findViewById(R.id.rl_status_refresh);
        synchronized (server.store()) {
            // The order is removed on the server only, so only a new request can make its row
            // disappear.
            server.store().orders.remove(server.store().order("CJ24005"));
        }
        refresh.autoRefresh();
        await(() -> list.getChildCount() == 4);
        // The removed order's row is gone and CJ24004 now heads the list.
        assertEquals("CJ24004", firstStyle(list));
    }
}
