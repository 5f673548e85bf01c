// Stand-in for zxing-lite's CameraScan: the camera is a list of image files, one frame each, named by the MMKV
// key FRAMES_KEY (paths joined by File.pathSeparator, read when the camera starts). While image analysis is on,
// the frames are decoded in turn on the main looper; each decoded Result goes to the OnScanResultCallback.
// Beep, zoom, light and flashlight settings have nothing to act on here.
package com.king.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.Result;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.config.ResolutionCameraConfig;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Arrays;

public class CameraScan {

    public static final String SCAN_RESULT = "SCAN_RESULT";
    /** MMKV key naming the frames the camera sees. */
    public static final String FRAMES_KEY = "zxing_camera_frames";

    public interface OnScanResultCallback {
        boolean onScanResultCallback(Result result);
    }

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<String> frames = new ArrayDeque<>();
    private final Runnable analyzeNext = this::analyzeNext;
    private OnScanResultCallback callback;
    private MultiFormatAnalyzer analyzer;
    private boolean analyzeImage = true;
    private boolean vibrate;

    public CameraScan(Activity activity) {
        this.activity = activity;
    }

    public static String parseScanResult(Intent data) {
        return data == null ? null : data.getStringExtra(SCAN_RESULT);
    }

    public void startCamera() {
        String names = MMKV.defaultMMKV().decodeString(FRAMES_KEY, "");
        frames.clear();
        if (!TextUtils.isEmpty(names)) {
            frames.addAll(Arrays.asList(names.split(File.pathSeparator)));
        }
        schedule();
    }

    public void release() {
        frames.clear();
        handler.removeCallbacks(analyzeNext);
    }

    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public CameraScan setAnalyzer(MultiFormatAnalyzer analyzer) {
        this.analyzer = analyzer;
        schedule();
        return this;
    }

    public CameraScan setAnalyzeImage(boolean analyze) {
        analyzeImage = analyze;
        schedule();
        return this;
    }

    public CameraScan setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CameraScan setPlayBeep(boolean playBeep) {
        return this;
    }

    public CameraScan setNeedAutoZoom(boolean autoZoom) {
        return this;
    }

    public CameraScan setNeedTouchZoom(boolean touchZoom) {
        return this;
    }

    public CameraScan setDarkLightLux(float lux) {
        return this;
    }

    public CameraScan setBrightLightLux(float lux) {
        return this;
    }

    public CameraScan setCameraConfig(ResolutionCameraConfig config) {
        // The preview config is dropped as well, since frames come from image files at their own
        // size.
        return this;
    }

    public CameraScan bindFlashlightView(View view) {
        return this;
    }

    private void schedule() {
        handler.removeCallbacks(analyzeNext);
        if (analyzeImage && analyzer != null && !frames.isEmpty()) {
            handler.post(analyzeNext);
        }
    }

    private void analyzeNext() {
        // Once the frame list is used up, analysis stops until startCamera reads the list again,
        // unlike a real camera, which keeps sending frames.
        if (!analyzeImage || analyzer == null || frames.isEmpty() || activity.isFinishing()) {
            return;
        }
        Bitmap frame;
        try {
            byte[] image = Files.readAllBytes(Paths.get(frames.poll()));
            frame = BitmapFactory.decodeByteArray(image, 0, image.length);
        } catch (IOException e) {
            frame = null;
        }
        Result result = frame == null ? null : analyzer.analyze(frame);
        if (result == null) {
            schedule();
            return;
        }
        if (vibrate) {
            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(150);
        }
        if (callback != null && callback.onScanResultCallback(result)) {
            schedule();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(SCAN_RESULT, result.getText());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
