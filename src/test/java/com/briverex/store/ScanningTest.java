/*
 * Feeds each scanning screen QR images of the seeded codes and checks what the screen shows and
 * what the server store records. qr encodes a code as a PNG with ZXing. scanner lists the frame
 * paths under CameraScan.FRAMES_KEY in MMKV, where the scanner reads them one per frame, and
 * builds the scanner from the host's startActivityForResult intent. back returns the finished
 * scanner's result to the host. The request field is shared: scanner sets it and back reads it, so
 * each back must follow its own scanner call.
 */
package com.briverex.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briverex.store.ui.activity.CustomCaptureActivity;
import com.briverex.store.ui.activity.DealDefectiveActivity;
import com.briverex.store.ui.activity.DeliveryLeaderActivity;
import com.briverex.store.ui.activity.PickingProductionActivity;
import com.briverex.store.ui.activity.QRCodeActivity;
import com.briverex.store.ui.activity.TestAllActivity;
import com.briverex.store.ui.activity.WarehousingActivity;
import com.briverex.store.ui.activity.WorkbenchActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.CameraScan;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Store;
import com.hjq.base.FragmentPagerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scanning stations, each fed QR images of the seeded codes through the stand-in camera. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanningTest extends AppTestCase {

    // Package QR: produceId-po-name-colorCode-size-styleNo-color-num; garment QR: produceId-po-size-styleNo-colorCode-co-name.
    private static final String PACK_P02 = "CJ24001-P02-春风-R01-M-K2301-红色-10";
    /**
     * Same order as PACK_P02; P03 differs from it in size, and P04 differs in colour code, colour
     * and size.
     */
    private static final String PACK_P03 = "CJ24001-P03-春风-R01-L-K2301-红色-10";
    private static final String PACK_P04 = "CJ24001-P04-春风-B01-S-K2301-黑色-10";

    private static String garment(String po, String size, int n) {
        // For example, garment("P02", "M", 1) gives CJ24001-P02-M-K2301-R01-CJ24001R01P02M0001-春风.
        // Its sixth field, the garment number CJ24001R01 + po + size + the four-digit n, is what
        // the screens display.
        return String.format("CJ24001-%s-%s-K2301-R01-CJ24001R01%s%s%04d-春风", po, size, po, size, n);
    }

    /**
     * Set by scanner and read by back, so scans cannot be interleaved.
     */
    private ShadowActivity.IntentForResult request;

    private Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the screen's start method and builds the activity it launched. */
    private <A extends Activity> A started(Class<A> type, Runnable start) {
        start.run();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails early if start launched a different screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A PNG of the code's QR image, as the camera would see it. */
    private File qr(String code) throws WriterException, IOException {
        // 300 x 300 with a UTF-8 hint, so the Chinese fields of the codes are encoded as UTF-8.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Set modules are drawn black and the rest white, giving a plain black-on-white
                // image.
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // createTempFile gives each frame its own name, so repeated codes in one call still get
        // separate files.
        File file = File.createTempFile("frame", ".png", app().getCacheDir());
        Files.write(file.toPath(), png.toByteArray());
        return file;
    }

    /** Opens the scanner that the host just asked for, its camera showing one QR image per code in turn. */
    @SuppressWarnings("unchecked")
    private <A extends Activity> A scanner(Activity host, String... codes) throws Exception {
        // Takes the host's latest for-result launch, so the click that opens the scanner must come
        // first.
        request = shadowOf(host).getNextStartedActivityForResult();
        List<String> frames = new ArrayList<>();
        for (String code : codes) frames.add(qr(code).getPath());
        // With no codes, no frames are listed and the scanner never reads a code.
        MMKV.defaultMMKV().encode(CameraScan.FRAMES_KEY, String.join(File.pathSeparator, frames));
        // The class comes from the intent, so one helper serves every scanner type. The caller's
        // declared type must match, or the assignment fails with a ClassCastException.
        Class<A> type = (Class<A>) Class.forName(request.intent.getComponent().getClassName());
        // The first frame has been read by the time setup returns, as the toast assertions right
        // after this call show.
        return Robolectric.buildActivity(type, request.intent).setup().get();
    }

    /** Lets the scanner's one-second pause after a code pass, so it reads the next frame. */
    private static void nextFrame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Hands the finished scanner's result back to the screen that opened it. */
    private void back(Activity host, Activity scanner) {
        assertTrue(scanner.isFinishing());
        // Unlike a plain result delivery, the looper is not idled here, so callers wait with
        // awaitToast, awaitDialog or await afterwards.
        shadowOf(host).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_status_list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the list's first row to show the text under the id. */
    private static void awaitFirstRow(RecyclerView list, int id, String text) {
        await(() -> list.getChildCount() > 0 && text.equals(text(list.getChildAt(0), id)));
    }

    private Store store() {
        return server.store();
    }

    private static Dialog awaitDialog() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The rows of the scanned-code list dialog, by the code each shows. */
    private static List<String> listedCodes(Dialog dialog) {
        RecyclerView rows = dialog.findViewById(R.id.rv_list_dialog);
        List<String> codes = new ArrayList<>();
        // Only the rows currently laid out as children are read.
        for (int i = 0; i < rows.getChildCount(); i++) codes.add(text(rows.getChildAt(i), R.id.tv_package_id));
        return codes;
    }

    /** Waits for the first page of ten, fails the next page once, then waits for all the rows. */
    private void loadsEveryPageAfterAFailure(String screen, RecyclerView rows, int count) {
        try {
            // Ten rows make the first page; the next page is then made to fail once before all
            // rows are expected.
            await(() -> rows.getChildCount() == 10);
            loadMoreAfterAFailure((SmartRefreshLayout) rows.getParent());
            await(() -> rows.getChildCount() == count);
        } catch (AssertionError e) {
            // Rethrows with the screen's name and the current row count, so a failure shows which
            // list stopped short.
            throw new AssertionError(screen + ": " + e.getMessage() + " with " + rows.getChildCount() + " rows", e);
        }
    }

    @Test
    public void workbenchReportsAFinishedStepOfAScannedPackage() throws Exception {
        loginAs("1004");
        WorkbenchActivity workbench = started(WorkbenchActivity.class, () -> WorkbenchActivity.start(app()));
        await(() -> list(workbench).getChildCount() == 3);

        click(workbench.findViewById(R.id.iv_code));
        back(workbench, scanner(workbench, PACK_P02));
        Dialog dialog = awaitDialog();
        assertEquals("剪裁单编号：CJ24001", text(dialog.getWindow().getDecorView(), R.id.tv_style));
        RecyclerView steps = dialog.findViewById(R.id.rv_address_tab);
        // The dialog offers five steps for the package, and the second is chosen.
        assertEquals(5, steps.getChildCount());
        click(steps.getChildAt(1));
        click(dialog.findViewById(R.id.tv_finish));
        awaitToast("操作成功");

        synchronized (store()) {
            Store.WorkRecord work = store().works.get(store().works.size() - 1);
            // The record holds the worker, package, step name and piece wage of the chosen step.
            assertEquals("1004 P02 上领 8.00", work.uid + " " + work.po + " " + work.name + " " + work.wage_jijian);
        }
        // The newest record comes first, and the step chosen at index 1 is shown numbered 2.
        awaitFirstRow(list(workbench), R.id.tv_process, "2:上领");
        assertEquals("P02", text(list(workbench).getChildAt(0), R.id.tv_package_id));
    }

    @Test
    public void pickingReceivesAScannedPackage() throws Exception {
        loginAs("1004");
        PickingProductionActivity picking = started(PickingProductionActivity.class, () -> PickingProductionActivity.start(app()));
        RecyclerView packages = list(picking);
        await(() -> packages.getChildCount() == 6);
        // Row 3 is package P03, still unreceived before the scan.
        assertEquals("包号：P03 未领取", text(packages.getChildAt(3), R.id.tv_style) + " " + text(packages.getChildAt(3), R.id.tv_status));

        click(picking.findViewById(R.id.iv_code));
        back(picking, scanner(picking, PACK_P03));
        awaitToast("领取成功");
        await(() -> "已领取".equals(text(packages.getChildAt(3), R.id.tv_status)));
        synchronized (store()) {
            Store.Pack pack = store().pack("CJ24001", "P03");
            assertEquals(1, pack.is_receive);
            assertEquals("赵小红", pack.receiver);
        }
    }

    @Test
    public void deliveryHandsInScannedGarmentsAndRefusesARepeatInTheBatch() throws Exception {
        loginAs("1002");
        DeliveryLeaderActivity delivery = started(DeliveryLeaderActivity.class, () -> DeliveryLeaderActivity.start(app()));
        await(() -> list(delivery).getChildCount() == 6);

        click(delivery.findViewById(R.id.iv_code));
        Dialog choice = awaitDialog();
        // In the mode choice, the cancel button is the garment scan.
        assertEquals("扫衣服", text(choice.getWindow().getDecorView(), R.id.tv_ui_cancel));
        click(choice.findViewById(R.id.tv_ui_cancel));
        // Three frames: two distinct garments, then the first garment again.
        CustomCaptureActivity capture = scanner(delivery, garment("P02", "M", 1), garment("P02", "M", 2), garment("P02", "M", 1));
        assertEquals("衣服编号：CJ24001R01P02M0001\n款号：K2301\n颜色R01\n尺码M", ShadowToast.getTextOfLatestToast());
        nextFrame();
        assertEquals("衣服编号：CJ84412S84E58T8054\n款号：K2301\n颜色R01\n尺码M", ShadowToast.getTextOfLatestToast());
        nextFrame();
        // The repeat is refused inside the batch, so only two codes come back.
        assertEquals("该单已扫过", ShadowToast.getTextOfLatestToast());
        click(capture.findViewById(R.id.btn_commit));
        back(delivery, capture);

        Dialog confirm = awaitDialog();
        assertEquals(List.of("CJ24001R01P02M0001", "CJ84412S84E58T8054"), listedCodes(confirm));
        click(confirm.findViewById(R.id.tv_ui_confirm));
        awaitToast("操作成功");
        synchronized (store()) {
            assertEquals("1002 缝制一组", store().garment("CJ84412S84E58T8054").uid + " " + store().garment("CJ84412S84E58T8054").workgroup_name);
            // The two handed-in garments bring the total to 8.
            assertEquals(8, store().garments.size());
        }
        awaitFirstRow(list(delivery), R.id.tv_style, "衣服编号：CJ84412S84E58T8054");
    }

    @Test
    public void deliveryHandsInAWholeScannedPackage() throws Exception {
        loginAs("1002");
        DeliveryLeaderActivity delivery = started(DeliveryLeaderActivity.class, () -> DeliveryLeaderActivity.start(app()));
        click(delivery.findViewById(R.id.iv_code));
        Dialog choice = awaitDialog();
        assertEquals("扫包", text(choice.getWindow().getDecorView(), R.id.tv_ui_confirm));
        click(choice.findViewById(R.id.tv_ui_confirm));
        // Package mode refuses a garment code and returns the first package code at once.
        CustomCaptureActivity capture = scanner(delivery, garment("P02", "M", 1), PACK_P04);
        assertEquals("请扫描包二维码", ShadowToast.getTextOfLatestToast());
        nextFrame();
        back(delivery, capture);

        awaitToast("操作成功");
        synchronized (store()) {
            // The package code ends in 10, and the last garment, numbered S0010, is checked, so
            // the whole package is handed in as numbered garments; the total reaches 16, against 8
            // after the two-garment hand-in.
            assertEquals(16, store().garments.size());
            assertEquals("黑色", store().garment("CJ24001B01P04S0010").color);
        }
        awaitFirstRow(list(delivery), R.id.tv_style, "衣服编号：CJ24001B01P04S0010");
    }

    @Test
    public void defectiveGarmentIsAssignedToTheChosenWorker() throws Exception {
        loginAs("1003");
        DealDefectiveActivity defects = started(DealDefectiveActivity.class, () -> DealDefectiveActivity.start(app()));
        await(() -> list(defects).getChildCount() == 2);

        // Saving with no worker picked is refused.
        click(defects.findViewById(R.id.iv_code));
        back(defects, scanner(defects, garment("P01", "S", 2)));
        // The first scan's dialog is saved with no worker picked and must be refused.
        click(awaitDialog().findViewById(R.id.tv_save));
        awaitToast("请选择维修人员");

        click(defects.findViewById(R.id.iv_code));
        back(defects, scanner(defects, garment("P01", "S", 2)));
        Dialog dialog = awaitDialog();
        assertEquals("衣服编号：CJ24001R01P01S0002", text(dialog.getWindow().getDecorView(), R.id.tv_style_num));
        click(dialog.findViewById(R.id.ll_to_select));
        RecyclerView workers = dialog.findViewById(R.id.rv_group);
        assertEquals(5, workers.getChildCount());
        // The fifth of the five listed workers is chosen, and its name then shows in the dialog
        // title.
        click(workers.getChildAt(4));
        assertEquals("钱明", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        click(dialog.findViewById(R.id.tv_save));
        awaitToast("操作成功");

        synchronized (store()) {
            // Index 2 follows the two rows listed at the start, so this is the record the save
            // created.
            Store.Inspection defect = store().inspections.get(2);
            // Garment, check 3, status 1 and the chosen worker's id.
            assertEquals("CJ24001R01P01S0002 3 1 1005", defect.co + " " + defect.check + " " + defect.status + " " + defect.worker_id);
        }
        // The reloaded history shows the garment handled; a search finds it alone.
        await(() -> "已处理".equals(text(list(defects).getChildAt(1), R.id.tv_status)));
        // Searching by the end of the garment number narrows the list to that one garment.
        type(defects, R.id.et_search, "S0002");
        click(defects.findViewById(R.id.tv_search));
        await(() -> list(defects).getChildCount() == 1);
        assertEquals("衣服编号：CJ24001R01P01S0002", text(list(defects).getChildAt(0), R.id.tv_style));
        assertEquals("已处理", text(list(defects).getChildAt(0), R.id.tv_status));
    }

    @Test
    public void halfInspectionRecordsScannedQualifiedGarments() throws Exception {
        loginAs("1003");
        // Mode 1 is the half inspection; its qualified list starts with four rows.
        TestAllActivity test = started(TestAllActivity.class, () -> TestAllActivity.start(app(), 1));
        RecyclerView qualified = list(test);
        await(() -> qualified.getChildCount() == 4);

        click(test.findViewById(R.id.ll_qualified));
        CustomCaptureActivity capture = scanner(test, garment("P01", "S", 4));
        click(capture.findViewById(R.id.btn_commit));
        back(test, capture);
        Dialog confirm = awaitDialog();
        assertEquals("合格品", text(confirm.getWindow().getDecorView(), R.id.tv_ui_title));
        click(confirm.findViewById(R.id.tv_ui_confirm));
        awaitToast("操作成功");

        synchronized (store()) {
            // A qualified half inspection sets check_first to 1.
            assertEquals(1, store().garment("CJ24001R01P01S0004").check_first);
        }
        awaitFirstRow(qualified, R.id.tv_style, "衣服编号：CJ24001R01P01S0004");
        assertEquals(5, qualified.getChildCount());
    }

    @Test
    public void finalInspectionRecordsScannedDefectiveGarments() throws Exception {
        loginAs("1003");
        // Mode 2 is the final inspection.
        TestAllActivity test = started(TestAllActivity.class, () -> TestAllActivity.start(app(), 2));
        click(test.findViewById(R.id.ll_unqualified));
        CustomCaptureActivity capture = scanner(test, garment("P01", "S", 4));
        click(capture.findViewById(R.id.btn_commit));
        back(test, capture);
        Dialog confirm = awaitDialog();
        assertEquals("次品", text(confirm.getWindow().getDecorView(), R.id.tv_ui_title));
        click(confirm.findViewById(R.id.tv_ui_confirm));
        awaitToast("操作成功");

        synchronized (store()) {
            // A defect found at final inspection sets check_second to 2.
            assertEquals(2, store().garment("CJ24001R01P01S0004").check_second);
        }
        ViewPager pager = test.findViewById(R.id.vp_plan_pager);
        pager.setCurrentItem(1);
        // The unhandled list lives on the pager's second page, so it is read from that fragment's
        // view.
        RecyclerView unhandled = ((FragmentPagerAdapter<?>) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rv_status_list);
        awaitFirstRow(unhandled, R.id.tv_status, "次品未处理");
        assertEquals("衣服编号：CJ24001R01P01S0004", text(unhandled.getChildAt(0), R.id.tv_style));
    }

    @Test
    public void warehousingStoresScannedGarments() throws Exception {
        loginAs("1003");
        WarehousingActivity warehousing = started(WarehousingActivity.class, () -> WarehousingActivity.start(app()));
        await(() -> list(warehousing).getChildCount() == 2);

        click(warehousing.findViewById(R.id.iv_code));
        CustomCaptureActivity capture = scanner(warehousing, garment("P01", "S", 3));
        click(capture.findViewById(R.id.btn_commit));
        back(warehousing, capture);
        Dialog confirm = awaitDialog();
        assertEquals(List.of("CJ24001R01P01S0003"), listedCodes(confirm));
        click(confirm.findViewById(R.id.tv_ui_confirm));
        awaitToast("入库成功");

        synchronized (store()) {
            // The scanned garment is marked as stored, and the list grows from two rows to three.
            assertEquals(1, store().garment("CJ24001R01P01S0003").is_store);
        }
        awaitFirstRow(list(warehousing), R.id.tv_style, "衣服编号：CJ24001R01P01S0003");
        assertEquals(3, list(warehousing).getChildCount());
    }

    @Test
    public void codesOfTheWrongKindOrLengthAreRefused() throws Exception {
        loginAs("1001");
        WorkbenchActivity workbench = started(WorkbenchActivity.class, () -> WorkbenchActivity.start(app()));
        click(workbench.findViewById(R.id.iv_code));
        back(workbench, scanner(workbench, garment("P02", "M", 1)));
        awaitToast("请扫描包二维码");

        PickingProductionActivity picking = started(PickingProductionActivity.class, () -> PickingProductionActivity.start(app()));
        click(picking.findViewById(R.id.iv_code));
        // A code with only two fields is refused as a package code.
        back(picking, scanner(picking, "CJ24001-P03"));
        awaitToast("请扫描包二维码");

        DealDefectiveActivity defects = started(DealDefectiveActivity.class, () -> DealDefectiveActivity.start(app()));
        click(defects.findViewById(R.id.iv_code));
        back(defects, scanner(defects, PACK_P02));
        awaitToast("请扫描衣服二维码");

        // The garment scanner keeps nothing of a package code, so committing sends nothing.
        WarehousingActivity warehousing = started(WarehousingActivity.class, () -> WarehousingActivity.start(app()));
        click(warehousing.findViewById(R.id.iv_code));
        CustomCaptureActivity capture = scanner(warehousing, PACK_P02);
        assertEquals("请扫描衣服二维码", ShadowToast.getTextOfLatestToast());
        // The in-camera refusal kept no codes, so committing returns nothing and no confirm dialog
        // appears.
        click(capture.findViewById(R.id.btn_commit));
        back(warehousing, capture);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusalsOfTheBackendAndALeftScannerAreShown() throws Exception {
        loginAs("1004");
        PickingProductionActivity picking = started(PickingProductionActivity.class, () -> PickingProductionActivity.start(app()));
        click(picking.findViewById(R.id.iv_code));
        // P01 is already received, so the server's refusal is shown as a toast.
        back(picking, scanner(picking, "CJ24001-P01-春风-R01-S-K2301-红色-10"));
        awaitToast("该包已领取");

        // Leaving the scanner without a code.
        click(picking.findViewById(R.id.iv_code));
        // No frames are listed, so the scanner finishes without a code.
        QRCodeActivity left = scanner(picking);
        left.finish();
        back(picking, left);
        awaitToast("扫码失败，请重新尝试");

        // Package P01 has its first two steps done: they can't be picked, so nothing is chosen.
        WorkbenchActivity workbench = started(WorkbenchActivity.class, () -> WorkbenchActivity.start(app()));
        click(workbench.findViewById(R.id.iv_code));
        back(workbench, scanner(workbench, "CJ24001-P01-春风-R01-S-K2301-红色-10"));
        Dialog dialog = awaitDialog();
        click(((RecyclerView) dialog.findViewById(R.id.rv_address_tab)).getChildAt(0));
        click(dialog.findViewById(R.id.tv_finish));
        // The first step of P01 is already done and cannot be picked, so finishing is refused for
        // want of a step.
        awaitToast("请选择工序");
    }

    @Test
    public void failedNextPageIsAskedForAgain() {
        loginAs("1004");
        synchronized (store()) {
            // Twelve rows of each kind, for i from 10 to 21. For example, i = 10 gives the garment
            // CJ24001R01P09S0010, and the minute field from i keeps each row's time distinct and
            // ordered.
            for (int i = 10; i < 22; i++) {
                Store.Garment garment = new Store.Garment();
                garment.co = "CJ24001R01P09S00" + i;
                garment.no = "K2301";
                garment.date = garment.store_date = "2024-05-01 10:" + i + ":00";
                garment.is_store = 1;
                store().garments.add(garment);
                Store.WorkRecord work = new Store.WorkRecord();
                work.uid = "1004";
                work.po = "P" + i;
                work.name = "合缝";
                store().works.add(work);
                Store.Pack pack = new Store.Pack();
                pack.produce_id = "CJ24009";
                pack.po = "P" + i;
                // Marked as sent, so the package appears on the delivery and picking lists.
                pack.is_send = 1;
                store().packages.add(pack);
                // A half inspection that passed and one that found a defect.
                for (int check = 1; check <= 2; check++) {
                    Store.Inspection inspection = new Store.Inspection();
                    inspection.co = garment.co;
                    inspection.type = 1;
                    inspection.check = check;
                    store().inspections.add(inspection);
                }
            }
        }
        // Each list holds its seeded rows and the twelve added ones.
        loadsEveryPageAfterAFailure("defects", list(started(DealDefectiveActivity.class, () -> DealDefectiveActivity.start(app()))), 14);
        // Delivery gives 6 + 12 = 18, and workbench gives 3 + 12 = 15.
        loadsEveryPageAfterAFailure("delivery", list(started(DeliveryLeaderActivity.class, () -> DeliveryLeaderActivity.start(app()))), 18);
        loadsEveryPageAfterAFailure("workbench", list(started(WorkbenchActivity.class, () -> WorkbenchActivity.start(app()))), 15);
        // Warehousing gives 2 + 12 = 14, and picking gives 6 + 12 = 18.
        loadsEveryPageAfterAFailure("warehousing", list(started(WarehousingActivity.class, () -> WarehousingActivity.start(app()))), 14);
        loadsEveryPageAfterAFailure("picking", list(started(PickingProductionActivity.class, () -> PickingProductionActivity.start(app()))), 18);
        // The half-inspection qualified list gives 4 + 12 = 16.
        loadsEveryPageAfterAFailure("half inspection", list(started(TestAllActivity.class, () -> TestAllActivity.start(app(), 1))), 16);
    }
}
