/*
 * Launcher and screen for taking a photo or video. start builds a timestamped target file under
 * DCIM/Camera, opens this screen with the file's path and the video flag, and reports to the
 * listener when the screen returns. initData writes the file named by the SOURCE_KEY setting into
 * the target, sets RESULT_OK on success and finishes at once. The launch passes through two
 * closures: the outer one runs startAdvisedBody, which then routes through LogAspect to
 * startAroundBody.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;


import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import com.briverex.store.app.BaseActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.bridge.CameraCallbackHelper;
import app.ui.bridge.CameraAdvisedStarter;
import app.ui.bridge.CameraStarter;
import org.aspectj.lang.JoinPoint;

/**
 *    desc   : 拍照或录像：结果写到相册 DCIM/Camera 下的新文件里
 */
public final class CameraActivity extends BaseActivity {

    /**
     * Intent extras: the target file path and whether a video was asked for, both read back in
     * initData.
     */
    private static final String INTENT_KEY_IN_FILE = "file";
    private static final String INTENT_KEY_IN_VIDEO = "video";

    /**
     * MMKV setting naming an image (or video) file. This build has no camera: the camera stand-in
     * takes that file as what it sees, and "taking a picture" copies it into the new file.
     */
    public static final String SOURCE_KEY = "camera_source";

    /** 拍照监听 */
    public interface OnCameraListener {

        /** 拍照或录像成功 */
        void onSelected(File file);

        /** 取消或失败 */
        default void onCancel() {
            // Listeners that don't override onCancel get CameraCallbackHelper's default handling.
            CameraCallbackHelper.defaultAction(this);
        }
    }

    private static JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("CameraActivity.java", CameraActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.CameraActivity", "com.hjq.base.BaseActivity:boolean:com.briverex.store.ui.activity.CameraActivity$OnCameraListener", "activity:video:listener", "", "void"), 58);
    }

    /**
     * Shortcut that asks for a photo.
     */
    public static void start(com.hjq.base.BaseActivity activity, OnCameraListener listener) {
        start(activity, false, listener);
    }

    @LogAnnotation
    public static void start(com.hjq.base.BaseActivity activity, boolean video, OnCameraListener listener) {
        // The arguments are boxed into an array in declaration order: activity, video, listener.
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, new Object[]{activity, video, listener});
        try {
            // The outer advice isn't woven in this build: its closure runs the advised body at once.
            new CameraAdvisedStarter(new Object[]{activity, video, listener, joinPoint}).run(null);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final void startAdvisedBody(com.hjq.base.BaseActivity activity, boolean video, OnCameraListener listener, JoinPoint joinPoint) throws NoSuchMethodException {
        // The annotation is cached after one reflective lookup. The parameter types listed here
        // must match start's signature, or NoSuchMethodException is thrown.
        if (startAnnotation == null) {
            startAnnotation = CameraActivity.class.getDeclaredMethod("start", com.hjq.base.BaseActivity.class, boolean.class, OnCameraListener.class).getAnnotation(LogAnnotation.class);
        }
        try {
            LogAspect.aspectOf().aroundJoinPoint(new CameraStarter(new Object[]{activity, video, listener, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    public static final void startAroundBody(com.hjq.base.BaseActivity activity, boolean video, OnCameraListener listener, JoinPoint joinPoint) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The timestamp is to the second, so a photo is named IMG_yyyyMMdd_HHmmss.jpg and a video
        // VID_yyyyMMdd_HHmmss.mp4.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File file = new File(folder, video ? "VID_" + time + ".mp4" : "IMG_" + time + ".jpg");
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(INTENT_KEY_IN_FILE, file.getPath());
        intent.putExtra(INTENT_KEY_IN_VIDEO, video);
        // The listener hears only on return. RESULT_OK with an existing file counts as success;
        // any other result, including a missing file, counts as a cancel.
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK && file.isFile()) {
                listener.onSelected(file);
            } else {
                listener.onCancel();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // capture must finish before RESULT_OK is set. On failure no result is set, so the caller
        // sees the default RESULT_CANCELED and calls onCancel.
        File file = new File(getStringExtra(INTENT_KEY_IN_FILE));
        try {
            capture(file);
            setResult(RESULT_OK);
        } catch (IOException e) {
            // Removes any partly written file so a failed copy leaves nothing behind.
            file.delete();
            toast(getIntent().getBooleanExtra(INTENT_KEY_IN_VIDEO, false) ? "录像失败" : "拍照失败");
        }
        finish();
    }

    /** The camera stand-in: writes the file that the SOURCE_KEY setting names into the new file. */
    private void capture(File file) throws IOException {
        String source = MMKV.defaultMMKV().decodeString(SOURCE_KEY);
        // A missing setting, or a path that is not a regular file, fails before anything is
        // created.
        if (source == null || !new File(source).isFile()) {
            throw new IOException("No camera picture: " + source);
        }
        File folder = file.getParentFile();
        // Creates the folder when it is absent; a failed mkdirs only counts as an error if the
        // folder still doesn't exist.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Can't make folder " + folder);
        }
        // try-with-resources closes both streams even when a write fails. The copy runs in
        // 8192-byte chunks until read returns -1.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }
}
