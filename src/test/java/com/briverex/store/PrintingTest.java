/*
 * Robolectric tests of the notebook screens and label printing. The Bluetooth port is redirected
 * to a temporary file named by a system property, so everything sent to the printer can be read
 * back. The slot array from PrinterDevice.getDevices() is shared across tests, so every slot is
 * closed and emptied before and after each test. labels() parses the captured TSPL stream into
 * labels with their text lines and the QR payload decoded from each BITMAP. awaitLabels polls that
 * parse until enough labels arrive.
 */
package com.briverex.store;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.store.ui.activity.HomeActivity;
import com.briverex.store.ui.activity.NoteBookActivity;
import com.briverex.store.ui.activity.NoteBookDetailsActivity;
import com.briverex.store.ui.activity.PlannedProductionDetailActivity;
import com.briverex.store.widget.StatusLayout;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.ui.common.CacheKeys;
import app.ui.common.PrinterDevice;
import app.ui.common.PrinterHelper;
import app.ui.common.PrinterType;
import app.ui.common.ThreadPoolManager;
import backend.Store;
import printer.port.BluetoothPort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrintingTest extends AppTestCase {

    /**
     * Expected QR payload of a package label for P01 of K2301. Its eight dash-separated fields are
     * counted in the print test.
     */
    private static final String PACKAGE_CODE = "CJ24001-P01-春风-R01-S-K2301-红色-10";
    /**
     * The file the port writes to, created fresh for each test.
     */
    private File printerFile;

    /** One printed label: its text lines and the payload of its QR code. */
    private static final class Label {
        final List<String> texts = new ArrayList<>();
        /**
         * Stays null until a BITMAP follows the label's SIZE line.
         */
        String qr;
    }

    /**
     * Sets the file property before any port opens, and empties the slots so no connection from an
     * earlier test is reused.
     */
    @Before
    public void namePrinterFile() throws Exception {
        printerFile = File.createTempFile("printer", ".bin");
        System.setProperty(BluetoothPort.FILE_PROPERTY, printerFile.getPath());
        clearSlots();
    }

    /**
     * Ports are closed before the property and file go, so no open port is left pointing at a
     * deleted file.
     */
    @After
    public void clearPrinter() {
        clearSlots();
        System.clearProperty(BluetoothPort.FILE_PROPERTY);
        printerFile.delete();
    }

    /**
     * Each non-null slot is closed with its own index before it is nulled.
     */
    private static void clearSlots() {
        PrinterDevice[] devices = PrinterDevice.getDevices();
        for (int i = 0; i < devices.length; i++) {
            if (devices[i] != null) {
                devices[i].closePort(i);
            }
            devices[i] = null;
        }
    }

    /** Caches the user's profile as the home screen does after MyInfoApi. */
    private void signIn(String userId) {
        loginAs(userId);
        // Stores the user as Gson JSON under CacheKeys.USER_INFO, so screens that read the cached
        // profile see this user without opening home.
        synchronized (server.store()) {
            MMKV.defaultMMKV().encode(CacheKeys.USER_INFO, new Gson().toJson(server.store().user(userId)));
        }
    }

    /**
     * connectBluetooth connects only while the file property names a file, as the no-printer test
     * shows. The awaited toast confirms the connection before home is returned.
     */
    private static HomeActivity connectPrinter() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.connectBluetooth();
        awaitToast("蓝牙已连接");
        return home;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static NoteBookActivity openNoteBook() {
        NoteBookActivity.start(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(NoteBookActivity.class, nextStarted()).setup().get();
    }

    /** Opens the notebook and taps the style whose row starts with the style number. */
    private NoteBookDetailsActivity openStyle(String styleNo) {
        NoteBookActivity list = openNoteBook();
        RecyclerView rows = list.findViewById(R.id.rv_status_list);
        await(() -> rows.getChildCount() > 0);
        // Style rows read "款号:" plus the style number. row fails the test if none matches.
        click(row(rows, "款号:" + styleNo));
        // The details screen is built from the intent the list activity started.
        NoteBookDetailsActivity detail = Robolectric.buildActivity(NoteBookDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView packages = detail.findViewById(R.id.rv_status_down);
        await(() -> packages.getChildCount() > 0);
        return detail;
    }

    /**
     * Unlike the null-returning lookup in the leave tests, a missing row fails here at once.
     */
    private static View row(ViewGroup list, String styleText) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (styleText.equals(text(list.getChildAt(i), R.id.tv_style))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + styleText);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps 打印 on the detail's first package row (P01) and returns the print dialog. */
    private static Dialog printFirstPackage(NoteBookDetailsActivity detail) {
        RecyclerView packages = detail.findViewById(R.id.rv_status_down);
        click(packages.getChildAt(0).findViewById(R.id.tv_print));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Reads the TSPL commands the printer got: a label per SIZE ... PRINT, its TEXT lines and its BITMAP decoded as a QR. */
    private List<Label> labels() throws Exception {
        byte[] bytes = Files.readAllBytes(printerFile.toPath());
        List<Label> labels = new ArrayList<>();
        Label label = null;
        // pos walks the captured bytes. Every command but BITMAP is a text line ending in CRLF, so
        // lines can be split on LF.
        int pos = 0;
        while (pos < bytes.length) {
            if (startsWith(bytes, pos, "BITMAP ")) {
                // BITMAP x,y,widthBytes,height,mode, then the rows and CRLF
                int start = pos;
                // Moves pos past the fifth comma, which ends the ASCII header; the raw rows start
                // right after it.
                for (int commas = 0; commas < 5; ) {
                    if (bytes[pos++] == ',') commas++;
                }
                // start+7 skips "BITMAP " and the length drops the final comma, leaving
                // x,y,widthBytes,height,mode. For "BITMAP 10,20,30,240,0," that gives widthBytes
                // 30 and height 240.
                String[] header = new String(bytes, start + 7, pos - start - 8, StandardCharsets.US_ASCII).split(",");
                int widthBytes = Integer.parseInt(header[2]);
                int height = Integer.parseInt(header[3]);
                // The raw rows take widthBytes*height bytes; 30*240 is 7200 in the example above.
                // The payload goes to the label opened by the last SIZE line.
                label.qr = decodeQr(Arrays.copyOfRange(bytes, pos, pos + widthBytes * height), widthBytes, height);
                // The extra 2 skips the CRLF after the raw rows.
                pos += widthBytes * height + 2;
                continue;
            }
            int end = pos;
            while (bytes[end] != '\n') end++;
            // end-1 drops the CR before the LF. GB18030 decoding lets the Chinese texts compare
            // equal to the expected strings.
            String line = new String(bytes, pos, end - 1 - pos, Charset.forName("GB18030"));
            if (line.startsWith("SIZE")) {
                label = new Label();
            } else if (line.startsWith("TEXT")) {
                // Keeps only the final quoted argument. From TEXT ...,"款号：K2301" it cuts after the
                // last ," and drops the closing quote.
                label.texts.add(line.substring(line.lastIndexOf(",\"") + 2, line.length() - 1));
            } else if (line.startsWith("PRINT")) {
                // A label counts only at PRINT, so one still being written is not returned.
                labels.add(label);
            }
            pos = end + 1;
        }
        return labels;
    }

    /**
     * The bounds check comes first, so a prefix near the end of the bytes returns false instead of
     * throwing.
     */
    private static boolean startsWith(byte[] bytes, int at, String prefix) {
        return at + prefix.length() <= bytes.length
                && new String(bytes, at, prefix.length(), StandardCharsets.US_ASCII).equals(prefix);
    }

    /** A 0 bit is a printed (dark) dot. */
    private static String decodeQr(byte[] rows, int widthBytes, int height) throws Exception {
        // Each byte holds eight dots, with the most significant bit leftmost.
        int width = widthBytes * 8;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // For example, x = 10 reads byte 1 of the row with mask 0x80 >> 2 = 0x20.
                boolean dark = (rows[y * widthBytes + x / 8] & (0x80 >> (x % 8))) == 0;
                pixels[y * width + x] = dark ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // decode throws when no QR is found, which fails the calling test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
    }

    /**
     * Polls until at least count labels have reached PRINT. A parse error on a half-written file
     * counts as not ready. The final read is not guarded.
     */
    private List<Label> awaitLabels(int count) throws Exception {
        await(() -> {
            try {
                return labels().size() >= count;
            } catch (Exception e) {
                return false;
            }
        });
        return labels();
    }

    @Test
    public void noteBookListsStylesAndSearchNarrowsThem() {
        signIn("1002");
        NoteBookActivity list = openNoteBook();
        RecyclerView rows = list.findViewById(R.id.rv_status_list);
        // User 1002's notebook shows exactly three styles before any search.
        await(() -> rows.getChildCount() == 3);
        View k2301 = row(rows, "款号:K2301");
        assertEquals("30", text(k2301, R.id.tv_receive_num));
        assertEquals("4", text(k2301, R.id.tv_finish_num));
        assertEquals("1", text(k2301, R.id.tv_warehousing_num));

        type(list, R.id.et_search, "K2303");
        click(list.findViewById(R.id.tv_search));
        await(() -> rows.getChildCount() == 1);
        assertEquals("款号:K2303", text(rows.getChildAt(0), R.id.tv_style));

        // A term matching nothing replaces the list with the empty hint.
        type(list, R.id.et_search, "无此款");
        click(list.findViewById(R.id.tv_search));
        StatusLayout hint = list.findViewById(R.id.hl_status_hint);
        await(hint::isShow);
        assertEquals("暂无记录", hintText(hint));
    }

    @Test
    public void noteBookAsksForAFailedPageAgain() {
        signIn("1002");
        // Eight orders on top of the seeded styles give 11 rows, one more than a page of ten.
        synchronized (server.store()) {
            for (int i = 0; i < 8; i++) {
                Store.Order o = new Store.Order();
                o.id = "CJ2410" + i;
                o.no = "K240" + i;
                o.order_date = "2024-01-0" + (i + 1);
                o.cut_status = 1;
                server.store().orders.add(o);
            }
        }
        NoteBookActivity list = openNoteBook();
        RecyclerView rows = list.findViewById(R.id.rv_status_list);
        await(() -> rows.getChildCount() == 10);
        loadMoreAfterAFailure(list.findViewById(R.id.rl_status_refresh));
        await(() -> rows.getChildCount() == 11);
        // K2400 has the earliest order date of the added orders, so it is the row pushed to the
        // second page.
        assertEquals("款号:K2400", text(rows.getChildAt(10), R.id.tv_style));
    }

    @Test
    public void styleDetailShowsColoursAndPackagesWithCounts() {
        signIn("1002");
        NoteBookDetailsActivity detail = openStyle("K2301");
        RecyclerView colours = detail.findViewById(R.id.rv_status_up);
        RecyclerView packages = detail.findViewById(R.id.rv_status_down);
        assertEquals(2, colours.getChildCount());
        assertEquals("K2301/红色", text(colours.getChildAt(0), R.id.tv_style));
        assertEquals("20", text(colours.getChildAt(0), R.id.tv_receive_num));
        assertEquals(6, packages.getChildCount());
        View p01 = packages.getChildAt(0);
        assertEquals("生产顺序：1", text(p01, R.id.tv_style));
        assertEquals("K2301/红色/S", text(p01, R.id.tv_info));
        assertEquals("缝制一组", text(p01, R.id.tv_pro_group));
        assertEquals("10", text(p01, R.id.tv_receive_num));
        assertEquals(View.VISIBLE, p01.findViewById(R.id.tv_print).getVisibility());
    }

    @Test
    public void employeeSeesNoPrintButton() {
        // User 1004's cached profile is what hides the print button here, where 1002 sees it.
        signIn("1004");
        NoteBookDetailsActivity detail = openStyle("K2301");
        RecyclerView packages = detail.findViewById(R.id.rv_status_down);
        assertEquals(View.GONE, packages.getChildAt(0).findViewById(R.id.tv_print).getVisibility());
    }

    @Test
    public void printsTwoPackageLabelsThenAGarmentLabel() throws Exception {
        signIn("1002");
        connectPrinter();
        NoteBookDetailsActivity detail = openStyle("K2301");

        Dialog dialog = printFirstPackage(detail);
        RecyclerView packageList = dialog.findViewById(R.id.rv_status_list);
        // Selects P01 in the dialog's package list before setting copies.
        click(packageList.getChildAt(0));
        ((TextView) dialog.findViewById(R.id.et_number)).setText("2");
        click(dialog.findViewById(R.id.tv_save));
        // Two copies yield two identical package labels.
        List<Label> labels = awaitLabels(2);
        assertEquals(2, labels.size());
        for (Label label : labels) {
            assertEquals(PACKAGE_CODE, label.qr);
            assertEquals(8, label.qr.split("-").length);
            assertEquals(Arrays.asList("款号：K2301", "颜色：红色", "尺码：S", "包号：P01", "数量：10", "工作组：缝制一组", "备注：加急"),
                    label.texts);
        }

        dialog = printFirstPackage(detail);
        // ll_pieces switches the dialog to garment printing and lists the package's ten pieces.
        click(dialog.findViewById(R.id.ll_pieces));
        RecyclerView pieces = dialog.findViewById(R.id.rv_pieces);
        assertEquals(10, pieces.getChildCount());
        // The third piece, whose code ends in 0003 in the QR and the last text line.
        click(pieces.getChildAt(2));
        click(dialog.findViewById(R.id.tv_save));
        // The garment label is third in the file, after the two package labels.
        Label garment = awaitLabels(3).get(2);
        assertEquals("CJ24001-P01-S-K2301-R01-CJ24001R01P01S0003-春风", garment.qr);
        assertEquals(7, garment.qr.split("-").length);
        assertEquals(Arrays.asList("款号：K2301", "颜色：红色", "尺码：S", "衣服编号：", "CJ24001R01P01S0003"), garment.texts);
    }

    @Test
    public void printDialogAsksForPackagesCopiesAndPieces() throws Exception {
        signIn("1002");
        connectPrinter();
        Dialog dialog = printFirstPackage(openStyle("K2301"));
        click(dialog.findViewById(R.id.tv_save));
        awaitToast("请先选择包");
        click(((RecyclerView) dialog.findViewById(R.id.rv_status_list)).getChildAt(0));
        // Zero, a doubled zero and a number too large for an int are all refused with the same
        // toast.
        for (String copies : new String[]{"0", "00", "99999999999"}) {
            ShadowToast.reset();
            ((TextView) dialog.findViewById(R.id.et_number)).setText(copies);
            click(dialog.findViewById(R.id.tv_save));
            awaitToast("请输入打印数量");
            assertTrue(dialog.isShowing());
        }
        click(dialog.findViewById(R.id.ll_pieces));
        click(dialog.findViewById(R.id.tv_save));
        awaitToast("请先选择衣服");
        assertTrue(dialog.isShowing());
        // Nothing reached the port, because every attempt stopped at validation.
        assertEquals(0, printerFile.length());
    }

    @Test
    public void printingWithoutAConnectedTscPrinterSaysSo() throws Exception {
        signIn("1002");
        // Without the property, connectBluetooth fails and the print button refuses to open a
        // dialog.
        System.clearProperty(BluetoothPort.FILE_PROPERTY);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.connectBluetooth();
        awaitToast("蓝牙未连接");
        NoteBookDetailsActivity detail = openStyle("K2301");
        // Resetting first lets the null check prove the print button opened no dialog.
        ShadowDialog.reset();
        click(((RecyclerView) detail.findViewById(R.id.rv_status_down)).getChildAt(0).findViewById(R.id.tv_print));
        awaitToast("请先链接蓝牙");
        assertNull(ShadowDialog.getLatestDialog());

        // The printer goes away while the dialog is open.
        System.setProperty(BluetoothPort.FILE_PROPERTY, printerFile.getPath());
        connectPrinter();
        Dialog dialog = printFirstPackage(detail);
        click(((RecyclerView) dialog.findViewById(R.id.rv_status_list)).getChildAt(0));
        ((TextView) dialog.findViewById(R.id.et_number)).setText("1");
        // Closing the port under the open dialog leaves the slot filled but disconnected.
        PrinterDevice.getDevices()[PrinterHelper.printerIndex].closePort(PrinterHelper.printerIndex);
        click(dialog.findViewById(R.id.tv_save));
        awaitToast("请先连接打印机");

        // A printer that doesn't speak TSC.
        new PrinterDevice(PrinterType.ESC).openPort(PrinterHelper.printerIndex);
        dialog = printFirstPackage(detail);
        click(((RecyclerView) dialog.findViewById(R.id.rv_status_list)).getChildAt(0));
        ((TextView) dialog.findViewById(R.id.et_number)).setText("1");
        click(dialog.findViewById(R.id.tv_save));
        awaitToast("请选择正确的打印机指令");
        // Neither refused attempt wrote anything to the file.
        assertEquals(0, printerFile.length());
    }

    @Test
    public void printOnAPlanWhoseDetailFailedToLoadOpensNoDialog() throws Exception {
        signIn("1002");
        HomeActivity home = connectPrinter();
        // Going offline before the plan detail starts makes its load fail.
        online(false);
        PlannedProductionDetailActivity.start(home, "CJ24001", null);
        PlannedProductionDetailActivity detail = Robolectric.buildActivity(PlannedProductionDetailActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        awaitToast("网络请求失败，请检查网络连接");
        ShadowDialog.reset();
        click(detail.findViewById(R.id.tv_print_code));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aTaskForABusyPoolWaitsInItsQueue() throws Exception {
        // Twenty tasks block on release to occupy the pool. A 21st must still run once they
        // finish, so it waited in the queue rather than being lost.
        CountDownLatch started = new CountDownLatch(20), release = new CountDownLatch(1), ran = new CountDownLatch(1);
        try {
            for (int i = 0; i < 20; i++) {
                ThreadPoolManager.getInstance().execute(() -> {
                    started.countDown();
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                });
            }
            // All twenty blocked tasks have started before the extra one is submitted.
            assertTrue(started.await(10, TimeUnit.SECONDS));
            ThreadPoolManager.getInstance().execute(ran::countDown);
        } finally {
            // Released in finally so the blocked threads end even if an assertion fails.
            release.countDown();
        }
        assertTrue(ran.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void disconnectMessageClosesOnlyAConnectedPrinter() {
        open(HomeActivity.class);
        ShadowToast.reset();
        // Before any printer connects, a disconnect message shows no toast.
        PrinterHelper.messageHandler.obtainMessage(PrinterHelper.MSG_DISCONNECTED).sendToTarget();
        // Idling the main looper delivers the queued message.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        connectPrinter();
        // With a printer connected, onPrintClick(null) closes it and confirms with a toast.
        new PrinterHelper().onPrintClick(null);
        awaitToast("成功断开连接");
        assertFalse(PrinterDevice.getDevices()[PrinterHelper.printerIndex].isConnected());
    }
}
