/*
 * Robolectric tests drive the app's screens as a user would. Each test opens a screen through the
 * app's own static start method or Parameters builder, then builds the activity from the intent
 * that start recorded. Outside input comes through shadows, which stand in for the web engine,
 * network state, media player and clock: web callbacks are invoked by hand, the active network is
 * swapped, each file path is given a duration or an exception, and the main looper is advanced to
 * fire delayed work. Views are found and clicked by their visible text. Results are read back from
 * toasts, dialogs, shadows and view state.
 */
package com.briverex.store;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.store.ui.activity.BrowserActivity;
import com.briverex.store.ui.activity.DialogActivity;
import com.briverex.store.ui.activity.HistoricalSalaryActivity;
import com.briverex.store.ui.activity.NotificationActivity;
import com.briverex.store.ui.activity.StatusActivity;
import com.briverex.store.ui.activity.VideoPlayActivity;
import com.briverex.store.ui.activity.VideoSelectActivity;
import com.briverex.store.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.mine.BrowserFragment;
import app.ui.adapter.TabAdapter;
import app.ui.bridge.CopyPage;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TemplateTest extends AppTestCase {

    /**
     * Every start call goes through this application, so its shadow holds the queue of started
     * intents that started reads from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Builds the activity that the app's own start method asked for. */
    private <A extends Activity> A started(Class<A> type) {
        // This pops the oldest intent not yet read; if nothing was started it is null, and the
        // next line fails the test.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent hands its extras to the activity; setup runs create,
        // start, resume and makes the window visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first view under root showing text, or null. */
    private static TextView findText(View root, String text) {
        // This walks the tree depth-first, parent before children, so the first match in that
        // order wins. contentEquals compares characters, so styled text still matches a plain
        // String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text as a user would: the nearest view around it that takes clicks. */
    private static void tap(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        // This climbs from the matched text to the first ancestor with a click listener, so a
        // caption inside a clickable row clicks the row. The text must lie under some view that
        // has a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static void pressBack(Activity activity) {
        // Both halves are sent because an Activity runs its back handling on the key-up of a
        // tracked back press; a down event alone does nothing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void agreementPageLoadsFromAssetsAndBackLeaves() throws IOException {
        // The title and the asset URL passed here are what the screen must show and load.
        BrowserActivity.start(app, "用户协议", "file:///android_asset/agreement.html");
        BrowserActivity activity = started(BrowserActivity.class);
        WebView webView = activity.findViewById(R.id.wv_browser_view);
        assertEquals("file:///android_asset/agreement.html", shadowOf(webView).getLastLoadedUrl());
        // The asset is read directly to confirm the file exists and actually carries the agreement
        // text.
        try (InputStream in = activity.getAssets().open("agreement.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
        }
        // The engine reports progress, the page's own title and the end of the load.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 60);
        assertEquals(60, ((android.widget.ProgressBar) activity.findViewById(R.id.pb_browser_progress)).getProgress());
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "agreement");
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/agreement.html");
        // The page reported "agreement" as its title, but the title passed to start is still
        // shown.
        assertEquals("用户协议", activity.getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.pb_browser_progress).getVisibility());
        assertFalse(((StatusLayout) activity.findViewById(R.id.hl_browser_hint)).isShow());

        // A followed link: Back first returns through the page history, then leaves the screen.
        shadowOf(webView).pushEntryToHistory("file:///android_asset/agreement.html");
        shadowOf(webView).pushEntryToHistory("file:///android_asset/privacy.html");
        pressBack(activity);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedPageRetriesOnlyWithANetwork() {
        BrowserActivity.start(app, "隐私协议", "file:///android_asset/privacy.html");
        BrowserActivity activity = started(BrowserActivity.class);
        WebView webView = activity.findViewById(R.id.wv_browser_view);
        StatusLayout hint = activity.findViewById(R.id.hl_browser_hint);
        // The error callback is invoked by hand, as the engine would call it for a failed load.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR", "file:///android_asset/privacy.html");
        // The error hint appears only after queued main-thread work has run.
        ShadowLooper.idleMainLooper();
        assertTrue(hint.isShow());

        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        // The current network is kept so that it can be restored after the offline step.
        android.net.NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network means offline, so retry shows the network toast and never calls
        // reload.
        shadowOf(manager).setActiveNetworkInfo(null);
        tap(hint, "重试");
        assertEquals(activity.getString(R.string.common_network_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(webView).getReloadInvocations());

        // Once the network is back, the same tap reaches reload exactly once.
        shadowOf(manager).setActiveNetworkInfo(network);
        tap(hint, "重试");
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    /**
     * Only uid, date and sum vary; the other amounts are fixed at base 2500.00, jijian 1000.00 and
     * all else zero.
     */
    private static Store.Wage wage(String uid, String date, String sum) {
        Store.Wage w = new Store.Wage();
        w.uid = uid;
        w.date = date;
        w.sum = sum;
        w.wage_base = "2500.00";
        w.wage_jijian = "1000.00";
        w.wage_other = "0.00";
        w.deduction_clock = "0.00";
        return w;
    }

    @Test
    public void wageHistoryPagesThroughMyWageApi() {
        // The store is locked while rows are added, so these writes don't interleave with other
        // users of the same store object.
        synchronized (server.store()) {
            // This adds nine months, 2023-04 through 2023-12, for user 1004.
            for (int month = 4; month <= 12; month++) {
                server.store().wages.add(wage("1004", String.format("2023-%02d", month), "3500.00"));
            }
        }
        loginAs("1004");
        HistoricalSalaryActivity.start(app);
        HistoricalSalaryActivity activity = started(HistoricalSalaryActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_salary_list);
        // The list loads asynchronously, so this waits until the first page of ten rows is bound.
        await(() -> list.getChildCount() == 10);
        // Newest month first, each amount in its own view behind the row's caption.
        assertEquals("2024-03", ((TextView) list.getChildAt(0).findViewById(R.id.tv_style)).getText().toString());
        assertNotNull(findText(list.getChildAt(0), "合计："));
        assertEquals("4760.80", ((TextView) list.getChildAt(0).findViewById(R.id.tv_all)).getText().toString());
        assertEquals("1950.80", ((TextView) list.getChildAt(0).findViewById(R.id.tv_rate)).getText().toString());
        assertEquals("40.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_deduction)).getText().toString());

        ((SmartRefreshLayout) activity.findViewById(R.id.rl_salary_refresh)).autoLoadMore();
        await(() -> list.getChildCount() == 12);
        assertEquals("2023-04", ((TextView) list.getChildAt(11).findViewById(R.id.tv_style)).getText().toString());
    }

    @Test
    public void wageHistoryWithoutRecordsShowsItsHint() {
        // User 1002 has no wage rows, so the request comes back empty and the hint replaces the
        // list.
        loginAs("1002");
        HistoricalSalaryActivity.start(app);
        HistoricalSalaryActivity activity = started(HistoricalSalaryActivity.class);
        StatusLayout hint = activity.findViewById(R.id.hl_salary_hint);
        await(hint::isShow);
        assertEquals("暂无工资记录", hintText(hint));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_salary_list)).getChildCount());
    }

    @Test
    public void noticeShowsItsTitleTimeAndText() {
        // Title, time and body are passed as given and must reach their views unchanged.
        NotificationActivity.start(app, "周六停电通知", "2024-03-08 09:30", "周六全天停电，车间休息。");
        NotificationActivity activity = started(NotificationActivity.class);
        assertEquals("周六停电通知", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2024-03-08 09:30", ((TextView) activity.findViewById(R.id.tv_times)).getText().toString());
        assertEquals("周六全天停电，车间休息。", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
    }

    private File videoFile(String name) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is 64 zero bytes and is never decoded. The player shadow answers by
            // path, using whatever addMediaInfo or addException registered for it.
            out.write(new byte[64]);
        }
        return file;
    }

    @Test
    public void videoPlaysToCompletionAndCallsItsListener() throws IOException {
        File file = videoFile("clip.mp4");
        // MediaInfo(3000, 0) gives a 3000 ms duration with no preparation delay, so the total
        // shows 00:03.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        new VideoPlayActivity.Parameters().setFile(file).start(app);
        VideoPlayActivity activity = started(VideoPlayActivity.class);
        // Playback setup is posted to the main looper, so the labels are filled only after it
        // runs.
        ShadowLooper.idleMainLooper();
        assertEquals("clip.mp4", ((TextView) activity.findViewById(R.id.tv_player_view_title)).getText().toString());
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.tv_player_view_total_time)).getText().toString());

        // At 1500 ms in, the play time reads 00:01, which shows the seconds are rounded down.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("00:01", ((TextView) activity.findViewById(R.id.tv_player_view_play_time)).getText().toString());
        assertFalse(activity.isFinishing());
        // At the end the player tells its listener, and the screen (finishOnBack) closes.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.tv_player_view_play_time)).getText().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unplayableVideoEndsAfterTheUserConfirms() throws IOException {
        File file = videoFile("broken.mp4");
        // Opening this path throws, and the screen answers with a dialog instead of closing by
        // itself.
        ShadowMediaPlayer.addException(DataSource.toDataSource(file.getPath()), new IOException("bad file"));
        new VideoPlayActivity.Parameters().setFile(file).start(app);
        VideoPlayActivity activity = started(VideoPlayActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "视频无法播放"));
        // The screen stays open until the dialog's confirm button is clicked.
        assertFalse(activity.isFinishing());
        click(dialog.findViewById(R.id.tv_ui_confirm));
        assertTrue(activity.isFinishing());
    }

    /** Stands in for the device's media library: three videos, newest first. */
    public static final class VideoLibrary extends ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{"/sdcard/DCIM/a.mp4", 65000L, 1536L});
            cursor.addRow(new Object[]{"/sdcard/DCIM/b.mp4", 5000L, 2048L});
            cursor.addRow(new Object[]{"/sdcard/DCIM/c.mp4", 3000L, 1024L});
            return cursor;
        }
    }

    @Test
    public void videoPickerHandsBackTheChosenVideos() {
        // Registering under the authority "media" routes media-store queries to VideoLibrary.
        Robolectric.setupContentProvider(VideoLibrary.class, "media");
        DialogActivity host = open(DialogActivity.class);
        List<String> chosen = new ArrayList<>();
        // The limit is 2, and the callback collects the paths the picker returns.
        VideoSelectActivity.start(host, 2, data -> {
            for (VideoSelectActivity.VideoItem item : data) {
                chosen.add(item.getPath());
            }
        });
        // The picker was started for a result, so it is built from that recorded request.
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        VideoSelectActivity picker = Robolectric.buildActivity(VideoSelectActivity.class, request).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_video_select_list);
        // 65000 ms shows as 01:05, and 1536 bytes shows as 1536 / 1024 = 1.50 KB.
        assertNotNull(findText(grid, "01:05"));
        assertNotNull(findText(grid, "1.50 KB"));
        tap(grid, "01:05");
        tap(grid, "00:03");
        // a and c are already chosen, so the third pick (b, 00:05) is refused with the limit
        // toast.
        tap(grid, "00:05");
        assertEquals("最多只能选择 2 个视频", ShadowToast.getTextOfLatestToast());
        tap(picker.getWindow().getDecorView(), "确定");
        assertTrue(picker.isFinishing());
        // The result is passed back by hand so the host dispatches it to the callback, which
        // leaves a and c without b.
        shadowOf(host).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(List.of("/sdcard/DCIM/a.mp4", "/sdcard/DCIM/c.mp4"), chosen);
    }

    @Test
    public void shareDialogClosesOnAPlatformAndCopiesTheLink() {
        DialogActivity activity = open(DialogActivity.class);
        click(activity.findViewById(R.id.btn_dialog_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking any platform closes the dialog.
        tap(dialog.findViewById(R.id.rv_share_list), "微信");
        assertFalse(dialog.isShowing());

        // A web page may also have its link copied.
        click(activity.findViewById(R.id.btn_dialog_share));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_list), "复制链接");
        // The showcase shares a fixed link, and copying it puts that link on the clipboard as the
        // first item of the primary clip.
        assertEquals("https://github.com/", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialogShowcaseListenersReachTheirHost() {
        DialogActivity activity = open(DialogActivity.class);
        click(activity.findViewById(R.id.btn_dialog_copy));
        // showedToast checks every toast shown, not only the latest, because one action here
        // raises several toasts.
        assertTrue(ShadowToast.showedToast("Dialog 创建了"));
        assertTrue(ShadowToast.showedToast("Dialog 显示了"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        // 4 is KEYCODE_BACK. The key listener sees it, and then the dialog is cancelled and
        // destroyed.
        assertTrue(ShadowToast.showedToast("按键代码：4"));
        assertTrue(ShadowToast.showedToast("Dialog 取消了"));
        assertTrue(ShadowToast.showedToast("Dialog 销毁了"));

        click(activity.findViewById(R.id.btn_dialog_select));
        Dialog select = ShadowDialog.getLatestDialog();
        // Choosing an option only marks it; confirm then reports the chosen list.
        tap(select.findViewById(R.id.rv_select_list), "女");
        click(select.findViewById(R.id.tv_ui_confirm));
        assertEquals("确定了：[女]", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.btn_dialog_list_popup));
        assertTrue(ShadowToast.showedToast("PopupWindow 显示了"));
        // The popup is not a dialog, so it is taken from the application shadow instead of
        // ShadowDialog.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        tap(popup.getContentView(), "选取相册");
        assertFalse(popup.isShowing());
        assertTrue(ShadowToast.showedToast("点击了：选取相册"));
        assertTrue(ShadowToast.showedToast("PopupWindow 销毁了"));

        click(activity.findViewById(R.id.btn_dialog_wait));
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // The wait dialog closes itself after two seconds of looper time.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(wait.isShowing());
    }

    @Test
    public void statusShowcaseAndItsFragmentReachTheirListeners() {
        StatusActivity activity = open(StatusActivity.class);
        StatusLayout hint = activity.findViewById(R.id.hl_status_hint);
        click(activity.findViewById(R.id.btn_status_option));
        // The option dialog switches the screen's status layout into its error state.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rv_option_list), "请求错误");
        assertTrue(hint.isShow());
        // Retry shows the loading state, which completes 2.5 s later.
        tap(hint, "重试");
        assertTrue(hint.isShow());
        // The loading state shows no hint text, which tells it apart from the error state still
        // visible before the tap.
        assertEquals("", hintText(hint));
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertFalse(hint.isShow());

        RecyclerView list = activity.findViewById(R.id.rv_status_list);
        // The list binds ten rows, and its header and footer each answer clicks with their own
        // toast.
        assertEquals(10, list.getChildCount());
        click(activity.findViewById(R.id.tv_status_header));
        assertEquals("点击了头部", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.tv_status_footer));
        assertEquals("点击了尾部", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browserFragmentLoadsItsUrlOpensWebLinksInTheBrowserAndEndsAnOfflinePull() {
        CopyPage host = open(CopyPage.class);
        host.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_copy_fragment, BrowserFragment.newInstance("file:///android_asset/privacy.html")).commitNow();
        ShadowLooper.idleMainLooper();
        WebView webView = host.findViewById(R.id.wv_browser_view);
        assertEquals("file:///android_asset/privacy.html", shadowOf(webView).getLastLoadedUrl());
        // A web link opens the browser screen; other schemes are not followed.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/a"));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/a", next.getStringExtra("url"));
        // The tel link is also consumed, but nothing is started for it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:10086"));
        assertEquals(null, shadowOf(host).getNextStartedActivity());

        // Pulled without a network: the hint shows and the pull ends, so the next one starts.
        shadowOf(host.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SmartRefreshLayout refresh = host.findViewById(R.id.sl_browser_refresh);
        // autoRefresh starts a pull only when none is running. A second true therefore proves the
        // offline pull was ended, not left spinning.
        assertTrue(refresh.autoRefresh());
        assertEquals(host.getString(R.string.common_network_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(refresh.autoRefresh());
    }

    @Test
    public void removingTheFirstTabKeepsASelection() {
        TabAdapter tabs = new TabAdapter(app);
        // The adapter is attached to a RecyclerView before its data changes.
        new RecyclerView(app).setAdapter(tabs);
        tabs.setData(new ArrayList<>(List.of("全部剪裁单", "待裁剪", "已裁剪")));
        // Item 2 is selected, and then item 0 is removed.
        tabs.setSelectedPosition(2);
        tabs.remove("全部剪裁单");
        // The selection is not moved to 1, where 已裁剪 now sits; it goes back to 0.
        assertEquals(0, tabs.getSelectedPosition());
    }

    @Test
    public void copyPageHostsItsFragment() {
        CopyPage page = open(CopyPage.class);
        ViewGroup container = page.findViewById(R.id.fl_copy_fragment);
        // The container holds exactly one child, the view of the hosted fragment.
        assertEquals(1, container.getChildCount());
    }
}
