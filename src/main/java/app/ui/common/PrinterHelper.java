/*
 * Builds label commands for a connected TSC label printer and sends them. It also tracks missing
 * location and Bluetooth permissions and shows connection feedback. Every print entry point hands
 * a Runnable to the ThreadPoolManager singleton. On that worker thread the Runnable checks the
 * device slot `PrinterDevice.getDevices()[printerIndex]`, which all methods share. A missing,
 * disconnected or non-TSC printer is reported by posting a code to `messageHandler` instead of
 * printing. Otherwise it calls `printPackageLabel` and/or `printGarmentTag`, which each build one
 * label, render a 150×150 QR bitmap into it and send the bytes.
 */
package app.ui.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.base.text.util.StringUtils;
import app.printer.command.LabelBuilder;
import app.printer.command.PrinterCommand;

import com.briverex.store.app.AppApplication;
import com.briverex.store.http.api.NoteBookDetailsApi;
import com.briverex.store.http.api.PlanPeodectDetialsApi;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 打印机连接类
 */
public class PrinterHelper {
    /**
     * Reassigned to the pool singleton on every print call; it is only used to submit the next
     * task.
     */
    public static ThreadPoolManager printTask;
    /**
     * Index into the `PrinterDevice.getDevices()` array; every check, send and close in this class
     * goes through this one slot.
     */
    public static int printerIndex = 0;
    public static final int MSG_CONNECT_FAILED = 2;
    public static final int MSG_NOT_CONNECTED = 3;// 未连接
    public static final int MSG_WRONG_COMMAND = 4;// 指令错误
    public static final int MSG_DISCONNECTED = 5;// 断开连接
    private static String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH
    };
    /**
     * `collectMissingPermissions` adds to this list and `requestMissingPermissions` reads it.
     * Nothing here clears it, so permissions stay listed even after they are granted.
     */
    private static ArrayList<String> missingPermissions = new ArrayList<String>();
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int MAX_PRINT_COUNT = 20;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * first loads this class. Worker tasks post codes here so that Toasts and port closing happen
     * on that thread rather than in the pool.
     */
    @SuppressLint("HandlerLeak")
    public static Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISCONNECTED:
                    // Disconnecting is skipped silently when the slot is empty or already closed,
                    // so repeated disconnect messages show only one toast.
                    if ((PrinterDevice.getDevices()[printerIndex] == null) || !PrinterDevice.getDevices()[printerIndex].isConnected()) {
                        return;
                    }
                    PrinterDevice.getDevices()[printerIndex].closePort(printerIndex);
                    Toast.makeText(AppApplication.getContext(), "成功断开连接", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_NOT_CONNECTED:
                    Toast.makeText(AppApplication.getContext(), "请先连接打印机", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_WRONG_COMMAND:
                    Toast.makeText(AppApplication.getContext(), "请选择正确的打印机指令", Toast.LENGTH_SHORT).show();
                    break;
                // `MSG_CONNECT_FAILED` and any other code fall through here and are ignored.
                default:
                    break;
            }
        }
    };

    /**
     * 获取位置权限
     *
     * @param context 获取位置和蓝牙权限
     */
    public static void collectMissingPermissions(Context context) {
        // Call this before `requestMissingPermissions`, which only asks for what this loop has
        // collected.
        for (String permission : LOCATION_PERMISSIONS) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
    }

    /**
     * 请求缺少的权限
     *
     * @param activity 获取位置和蓝牙权限
     */
    public static void requestMissingPermissions(Activity activity) {
        // With nothing collected, no system dialog is shown. The result comes back to the activity
        // with `PERMISSION_REQUEST_CODE` (1).
        if (missingPermissions.size() > 0) {
            String[] permissions = new String[missingPermissions.size()];
            androidx.core.app.ActivityCompat.requestPermissions(activity, missingPermissions.toArray(permissions), PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * 断开连接
     */
    public static void disconnect() {
        try {
            // The reader is cancelled before its port is closed. The port field is then set to
            // null, so a second call finds no port and does nothing.
            if ((PrinterDevice.getDevices()[printerIndex] != null) && (PrinterDevice.getDevices()[printerIndex].port != null)) {
                PrinterDevice.getDevices()[printerIndex].reader.cancel();
                PrinterDevice.getDevices()[printerIndex].port.closePort();
                PrinterDevice.getDevices()[printerIndex].port = null;
            }
        } catch (Exception ex) {
            // 关闭时的异常被忽略
        }
    }

    /**
     * A connected printer is not printed to here: the click posts `MSG_DISCONNECTED`, and the
     * handler closes the port and shows a toast. Without a printer it only shows the connect
     * prompt directly.
     */
    public void onPrintClick(View view) {
        if ((PrinterDevice.getDevices()[printerIndex] == null) || !PrinterDevice.getDevices()[printerIndex].isConnected()) {
            Toast.makeText(AppApplication.getContext(), "请先连接打印机", Toast.LENGTH_SHORT).show();
        } else {
            messageHandler.obtainMessage(MSG_DISCONNECTED).sendToTarget();
        }
    }

    public void onTestPrintClick(Context context, View view) {
        printTest();
    }

    /**
     * On a connected TSC printer this only logs; no label is built or sent.
     */
    public static void printTest() {
        Log.i("TAG", "准备打印");
        printTask = ThreadPoolManager.getInstance();
        printTask.execute(new Runnable() {
            @Override
            public void run() {
                if ((PrinterDevice.getDevices()[printerIndex] == null) || !PrinterDevice.getDevices()[printerIndex].isConnected()) {
                    messageHandler.obtainMessage(MSG_NOT_CONNECTED).sendToTarget();
                } else if (PrinterDevice.getDevices()[printerIndex].getPrinterType() == PrinterType.TSC) {
                    Log.i("TAG", "开始打印");
                } else {
                    messageHandler.obtainMessage(MSG_WRONG_COMMAND).sendToTarget();
                }
            }
        });
    }

    /**
     * 打印包标签及包内每件衣服的标签
     */
    public static void printNoteBook(NoteBookDetailsApi.DownBean bean, String state) {
        // Sends one package label for the bean, then one garment tag per piece with serials
        // numbered from 1.
        Log.i("TAG", "准备打印");
        printTask = ThreadPoolManager.getInstance();
        printTask.execute(new Runnable() {
            @Override
            public void run() {
                if ((PrinterDevice.getDevices()[printerIndex] == null) || !PrinterDevice.getDevices()[printerIndex].isConnected()) {
                    messageHandler.obtainMessage(MSG_NOT_CONNECTED).sendToTarget();
                } else if (PrinterDevice.getDevices()[printerIndex].getPrinterType() == PrinterType.TSC) {
                    Log.i("TAG", "开始打印");
                    printPackageLabel(bean.getNo(), bean.getColor(), bean.getColorCode(), bean.getSize(), bean.getPo(), String.valueOf(bean.getNum()), bean.getWorkgroupName(), bean.getSubject(), bean.getProduceId(), state);
                    // `getNum()` is parsed as text here. A non-numeric count throws
                    // `NumberFormatException` on the worker thread after the package label has
                    // already been sent, so no garment tags print.
                    for (int j = 0; j < Integer.parseInt(bean.getNum()); j++) {
                        // The zero-padded serial becomes the tail of the garment number: j=0 gives
                        // "0001" and j=11 gives "0012". Counts above 9999 produce five digits,
                        // e.g. "10000".
                        DecimalFormat df = new DecimalFormat("0000");
                        String serial = df.format(j + 1);
                        printGarmentTag(bean.getNo(), bean.getColor(), bean.getColorCode(), bean.getSize(), bean.getProduceId(), bean.getPo(), state, serial);
                    }
                } else {
                    messageHandler.obtainMessage(MSG_WRONG_COMMAND).sendToTarget();
                }
            }
        });
    }

    /**
     * 为每个包打印包标签及包内每件衣服的标签
     */
    public static void printPackages(List<PlanPeodectDetialsApi.PackageBean> packages, String state) {
        Log.i("TAG", "准备打印");
        printTask = ThreadPoolManager.getInstance();
        printTask.execute(new Runnable() {
            @Override
            public void run() {
                if ((PrinterDevice.getDevices()[printerIndex] == null) || !PrinterDevice.getDevices()[printerIndex].isConnected()) {
                    messageHandler.obtainMessage(MSG_NOT_CONNECTED).sendToTarget();
                } else if (PrinterDevice.getDevices()[printerIndex].getPrinterType() == PrinterType.TSC) {
                    Log.i("TAG", "开始打印");

                    // Labels go out package by package: each package label is followed by all of
                    // that package's garment tags, before the next package starts. An empty list
                    // sends nothing.
                    for (int i = 0; i < packages.size(); i++) {
                        PlanPeodectDetialsApi.PackageBean bean = packages.get(i);
                        printPackageLabel(bean.getNo(), bean.getColor(), bean.getColorCode(), bean.getSize(), bean.getPo(), String.valueOf(bean.getNum()), bean.getWorkgroupName(), bean.getSubject(), bean.getProduceId(), state);
                        for (int j = 0; j < packages.get(i).getNum(); j++) {
                            DecimalFormat df = new DecimalFormat("0000");
                            String serial = df.format(j + 1);
                            printGarmentTag(bean.getNo(), bean.getColor(), bean.getColorCode(), bean.getSize(), bean.getProduceId(), bean.getPo(), state, serial);
                        }
                    }
                } else {
                    messageHandler.obtainMessage(MSG_WRONG_COMMAND).sendToTarget();
                }
            }
        });
    }

    /**
     * 为选中的包各打印 num 份包标签
     *
     * @param packages
     * @param state
     */
    public static void printPackageCopies(List<PlanPeodectDetialsApi.PackageBean> packages, String state, int num) {
        // Only packages whose `isSelect()` is true are printed. Each one gets `num` identical
        // package labels; `num` of 0 or less prints nothing.
        Log.i("TAG", "准备打印");
        printTask = ThreadPoolManager.getInstance();
        printTask.execute(new Runnable() {
            @Override
            public void run() {
                if ((PrinterDevice.getDevices()[printerIndex] == null) || !PrinterDevice.getDevices()[printerIndex].isConnected()) {
                    messageHandler.obtainMessage(MSG_NOT_CONNECTED).sendToTarget();
                } else if (PrinterDevice.getDevices()[printerIndex].getPrinterType() == PrinterType.TSC) {
                    Log.i("TAG", "开始打印");

                    for (int i = 0; i < packages.size(); i++) {
                        if (packages.get(i).isSelect()) {
                            for (int j = 0; j < num; j++) {
                                PlanPeodectDetialsApi.PackageBean bean = packages.get(i);
                                printPackageLabel(bean.getNo(), bean.getColor(), bean.getColorCode(), bean.getSize(), bean.getPo(), String.valueOf(bean.getNum()), bean.getWorkgroupName(), bean.getSubject(), bean.getProduceId(), state);
                            }
                        }
                    }
                } else {
                    messageHandler.obtainMessage(MSG_WRONG_COMMAND).sendToTarget();
                }
            }
        });
    }

    /**
     * 为选中的包打印衣服标签
     *
     * @param packages
     * @param state
     */
    public static void printSelectedPackages(List<PlanPeodectDetialsApi.PackageBean> packages, String state) {
        // For each selected package, sends a single garment tag using the bean's own stored
        // serial; no package label and no per-piece loop.
        Log.i("TAG", "准备打印");
        printTask = ThreadPoolManager.getInstance();
        printTask.execute(new Runnable() {
            @Override
            public void run() {
                if ((PrinterDevice.getDevices()[printerIndex] == null) || !PrinterDevice.getDevices()[printerIndex].isConnected()) {
                    messageHandler.obtainMessage(MSG_NOT_CONNECTED).sendToTarget();
                } else if (PrinterDevice.getDevices()[printerIndex].getPrinterType() == PrinterType.TSC) {
                    Log.i("TAG", "开始打印");

                    for (int i = 0; i < packages.size(); i++) {
                        if (packages.get(i).isSelect()) {
                            PlanPeodectDetialsApi.PackageBean bean = packages.get(i);
                            printGarmentTag(bean.getNo(), bean.getColor(), bean.getColorCode(), bean.getSize(), bean.getProduceId(), bean.getPo(), state, bean.getSerial());
                        }
                    }
                } else {
                    messageHandler.obtainMessage(MSG_WRONG_COMMAND).sendToTarget();
                }
            }
        });
    }

    /**
     * 打印包标签
     *
     * @param styleNo 款号
     * @param color   颜色
     * @param size    尺码
     * @param po      包号
     * @param num     数量
     * @param name    工作组
     * @param subject 备注
     */
    public static void printPackageLabel(String styleNo, String color, String craftsCode, String size, String po, String num,
                                         String name, String subject, String produceId, String state) {
        LabelBuilder labelBuilder = new LabelBuilder();
        // Both label types use the same 35×55 page setup and gap. The 150-high QR bitmap is placed
        // at y 0, so the text rows start at y 150 just below it.
        labelBuilder.addSize(35, 55);
        labelBuilder.addGap(1);
        labelBuilder.addDirection(LabelBuilder.Direction.FORWARD, LabelBuilder.Mirror.NORMAL);
        labelBuilder.addQueryPrinterStatus(LabelBuilder.Switch.ON);
        /**
         * 设置参考原点坐标
         * */
        labelBuilder.addReference(0, 0);
        labelBuilder.addTear(PrinterCommand.Enable.ON);
        labelBuilder.addClear();

        // The text rows step down by 40 from y 150 to y 350.
        labelBuilder.addText(20, 150,
                LabelBuilder.Charset.SIMPLIFIED_CHINESE,
                LabelBuilder.Rotation.ROTATION_0, LabelBuilder.Multiplier.MUL_1, LabelBuilder.Multiplier.MUL_1,
                StringUtils.concat("款号：", styleNo));

        labelBuilder.addText(20, 190,
                LabelBuilder.Charset.SIMPLIFIED_CHINESE,
                LabelBuilder.Rotation.ROTATION_0, LabelBuilder.Multiplier.MUL_1, LabelBuilder.Multiplier.MUL_1,
                StringUtils.concat("颜色：", color));

        labelBuilder.addText(20, 230,
                LabelBuilder.Charset.SIMPLIFIED_CHINESE,
                LabelBuilder.Rotation.ROTATION_0, LabelBuilder.Multiplier.MUL_1, LabelBuilder.Multiplier.MUL_1,
                StringUtils.concat("尺码：", size));

        labelBuilder.addText(20, 270,
                LabelBuilder.Charset.SIMPLIFIED_CHINESE,
                LabelBuilder.Rotation.ROTATION_0, LabelBuilder.Multiplier.MUL_1, LabelBuilder.Multiplier.MUL_1,
                StringUtils.concat("包号：", po));

        // Shares the y 270 row with the package number, placed to its right at x 130.
        labelBuilder.addText(130, 270,
                LabelBuilder.Charset.SIMPLIFIED_CHINESE,
                LabelBuilder.Rotation.ROTATION_0, LabelBuilder.Multiplier.MUL_1, LabelBuilder.Multiplier.MUL_1,
                StringUtils.concat("数量：", num));

        labelBuilder.addText(20, 310,
                LabelBuilder.Charset.SIMPLIFIED_CHINESE,
                LabelBuilder.Rotation.ROTATION_0, LabelBuilder.Multiplier.MUL_1, LabelBuilder.Multiplier.MUL_1,
                StringUtils.concat("工作组：", name));

        labelBuilder.addText(20, 350,
                LabelBuilder.Charset.SIMPLIFIED_CHINESE,
                LabelBuilder.Rotation.ROTATION_0, LabelBuilder.Multiplier.MUL_1, LabelBuilder.Multiplier.MUL_1,
                StringUtils.concat("备注：", subject));

        // The third parameter receives `getColorCode()` from every caller in this class, so the
        // craftsCode segment of the payload carries the colour code.
        StringBuilder rfidCode = new StringBuilder();
        // The QR payload is produceId-po-state-craftsCode-size-styleNo-color-num joined by "-". A
        // field that itself contains "-" makes the parts ambiguous, and a null field is written as
        // "null".
        rfidCode.append(produceId).append("-")
                .append(po).append("-")
                .append(state).append("-")
                .append(craftsCode).append("-")
                .append(size).append("-")
                .append(styleNo).append("-")
                .append(color).append("-")
                .append(num);

        // The QR width is also passed to `addBitmap` so the command is sized from the generated
        // bitmap.
        Bitmap qrCode = QrCodeGenerator.generate(rfidCode.toString(), 150, 150);
        labelBuilder.addBitmap(30, 0, LabelBuilder.BitmapMode.OVERWRITE, qrCode.getWidth(), qrCode);

        labelBuilder.addPrint(1, 1);
        labelBuilder.addSound(2, 100);
        // 发送标签数据指令
        Vector<Byte> data = labelBuilder.getCommand();
        // The command is built before the slot is checked. If the printer slot has emptied by now,
        // the label is dropped with only a log line and no toast.
        if (PrinterDevice.getDevices()[printerIndex] == null) {
            Log.i("TAG", "sendLabel: 打印机为空");
            return;
        }
        PrinterDevice.getDevices()[printerIndex].send(data);
    }

    /**
     * 打印衣服标签
     *
     * @param styleNo 款号
     * @param color   颜色
     * @param size    尺码
     * @param serial  衣服编号末尾的序号
     */
    public static void printGarmentTag(String styleNo, String color, String craftsCode, String size, String produceId, String po, String state, String serial) {
        LabelBuilder labelBuilder = new LabelBuilder();
        labelBuilder.addSize(35, 55);
        labelBuilder.addGap(1);
        labelBuilder.addDirection(LabelBuilder.Direction.FORWARD, LabelBuilder.Mirror.NORMAL);
        labelBuilder.addQueryPrinterStatus(LabelBuilder.Switch.ON);
        /**
         * 设置参考原点坐标
         * */
        labelBuilder.addReference(0, 0);
        labelBuilder.addTear(PrinterCommand.Enable.ON);
        labelBuilder.addClear();


        // The garment text rows step down by 50 from y 160 to y 360.
        labelBuilder.addText(20, 160,
                LabelBuilder.Charset.SIMPLIFIED_CHINESE,
                LabelBuilder.Rotation.ROTATION_0, LabelBuilder.Multiplier.MUL_1, LabelBuilder.Multiplier.MUL_1,
                StringUtils.concat("款号：", styleNo));

        labelBuilder.addText(20, 210,
                LabelBuilder.Charset.SIMPLIFIED_CHINESE,
                LabelBuilder.Rotation.ROTATION_0, LabelBuilder.Multiplier.MUL_1, LabelBuilder.Multiplier.MUL_1,
                StringUtils.concat("颜色：", color));

        labelBuilder.addText(20, 260,
                LabelBuilder.Charset.SIMPLIFIED_CHINESE,
                LabelBuilder.Rotation.ROTATION_0, LabelBuilder.Multiplier.MUL_1, LabelBuilder.Multiplier.MUL_1,
                StringUtils.concat("尺码：", size));

        // The garment number joins five fields with no separator. For example, produceId "P1",
        // code "C2", po "07", size "M" and serial "0003" give "P1C207M0003".
        StringBuilder rfidCode = new StringBuilder();
        rfidCode.append(produceId)
                .append(craftsCode)
                .append(po)
                .append(size)
                .append(serial);

        labelBuilder.addText(20, 310,
                LabelBuilder.Charset.SIMPLIFIED_CHINESE,
                LabelBuilder.Rotation.ROTATION_0, LabelBuilder.Multiplier.MUL_1, LabelBuilder.Multiplier.MUL_1,
                "衣服编号：");
        // The garment number is printed on its own line under the caption above, indented by 3 so
        // it stays clear of the edge.
        labelBuilder.addText(23, 360,
                LabelBuilder.Charset.SIMPLIFIED_CHINESE,
                LabelBuilder.Rotation.ROTATION_0, LabelBuilder.Multiplier.MUL_1, LabelBuilder.Multiplier.MUL_1,
                rfidCode.toString());


        // The garment QR payload is produceId-po-size-styleNo-craftsCode-garmentNo-state. The
        // colour name is printed on the label but is not part of the payload.
        StringBuilder qrContent = new StringBuilder();
        qrContent.append(produceId).append("-")
                .append(po).append("-")
                .append(size).append("-")
                .append(styleNo).append("-")
                .append(craftsCode).append("-")
                .append(rfidCode.toString()).append("-")
                .append(state);

        Bitmap qrCode = QrCodeGenerator.generate(qrContent.toString(), 150, 150);
        labelBuilder.addBitmap(30, 0, LabelBuilder.BitmapMode.OVERWRITE, qrCode.getWidth(), qrCode);

        labelBuilder.addPrint(1, 1);
        labelBuilder.addSound(2, 100);
        // 发送标签数据指令
        Vector<Byte> data = labelBuilder.getCommand();
        // As with the package label, an empty printer slot silently drops the built command after
        // logging.
        if (PrinterDevice.getDevices()[printerIndex] == null) {
            Log.i("TAG", "sendLabel: 打印机为空");
            return;
        }
        PrinterDevice.getDevices()[printerIndex].send(data);
    }
}
