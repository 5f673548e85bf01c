/*
 * Crop screen with no interface of its own. start packs the source path and the ratio into an
 * intent and registers a result callback; initData crops at once, sets the result and finishes.
 * crop reads the whole file into memory, decodes it, cuts the centred area and writes it to a new
 * JPEG in the cache directory.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;


import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import com.briverex.store.app.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.ui.bridge.ImageCropCallbackSink;
import app.ui.bridge.ImageCropInvoker;
import app.ui.bridge.ImageCropThrowingInvoker;
import org.aspectj.lang.JoinPoint;

/**
 *    desc   : 裁剪图片：按给定宽高比裁出居中的一块，存成新的 JPEG 文件
 */
public final class ImageCropActivity extends BaseActivity {

    private static final String INTENT_KEY_IN_SOURCE = "source";
    private static final String INTENT_KEY_IN_RATIO_X = "ratioX";
    private static final String INTENT_KEY_IN_RATIO_Y = "ratioY";
    private static final String INTENT_KEY_OUT_FILE = "file";

    /** 裁剪监听 */
    public interface OnCropListener {

        /** 裁剪成功 */
        void onSucceed(File file);

        /** 取消或失败 */
        default void onCancel() {
            // The default cancel hands the listener to ImageCropCallbackSink.accept; an
            // implementer overrides it to react to a cancel itself.
            ImageCropCallbackSink.accept(this);
        }
    }

    private static JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        // Built once at class load. Every start call reuses this static join point descriptor and
        // creates only a per-call JoinPoint that carries the arguments.
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ImageCropActivity.java", ImageCropActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.ImageCropActivity", "com.hjq.base.BaseActivity:java.io.File:int:int:com.briverex.store.ui.activity.ImageCropActivity$OnCropListener", "activity:file:cropRatioX:cropRatioY:listener", "", "void"), 55);
    }

    @LogAnnotation
    public static void start(com.hjq.base.BaseActivity activity, File file, int cropRatioX, int cropRatioY, OnCropListener listener) {
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, new Object[]{activity, file, cropRatioX, cropRatioY, listener});
        try {
            // The outer advice isn't woven in this build: its closure runs the advised body at once.
            new ImageCropThrowingInvoker(new Object[]{activity, file, cropRatioX, cropRatioY, listener, joinPoint}).run(null);
        } catch (NoSuchMethodException e) {
            // A checked NoSuchMethodException from the invoker chain, such as one from the
            // annotation lookup in startAdvisedBody, leaves start as an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public static final void startAdvisedBody(com.hjq.base.BaseActivity activity, File file, int cropRatioX, int cropRatioY, OnCropListener listener, JoinPoint joinPoint) throws NoSuchMethodException {
        // Looked up by reflection on the first call only, then cached in a static field. The
        // parameter types must match start exactly, or getDeclaredMethod throws.
        if (startAnnotation == null) {
            startAnnotation = ImageCropActivity.class.getDeclaredMethod("start", com.hjq.base.BaseActivity.class, File.class, int.class, int.class, OnCropListener.class).getAnnotation(LogAnnotation.class);
        }
        try {
            LogAspect.aspectOf().aroundJoinPoint(new ImageCropInvoker(new Object[]{activity, file, cropRatioX, cropRatioY, listener, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    public static final void startBody(com.hjq.base.BaseActivity activity, File file, int cropRatioX, int cropRatioY, OnCropListener listener, JoinPoint joinPoint) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra(INTENT_KEY_IN_SOURCE, file.getPath());
        intent.putExtra(INTENT_KEY_IN_RATIO_X, cropRatioX);
        intent.putExtra(INTENT_KEY_IN_RATIO_Y, cropRatioY);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            String path = data == null ? null : data.getStringExtra(INTENT_KEY_OUT_FILE);
            // Only RESULT_OK together with a returned path counts as success; a cancel or a
            // missing path ends in onCancel.
            if (resultCode == Activity.RESULT_OK && path != null) {
                listener.onSucceed(new File(path));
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
        try {
            File file = crop(new File(getStringExtra(INTENT_KEY_IN_SOURCE)), getInt(INTENT_KEY_IN_RATIO_X), getInt(INTENT_KEY_IN_RATIO_Y));
            setResult(RESULT_OK, new Intent().putExtra(INTENT_KEY_OUT_FILE, file.getPath()));
        } catch (IOException e) {
            // On failure no result is set, so the caller's callback sees the Activity default of
            // RESULT_CANCELED and calls onCancel.
            toast("图片裁剪失败");
        }
        finish();
    }

    /** Cuts the largest centred part of the given width-to-height ratio (the whole image when a ratio is 0). */
    private File crop(File source, int ratioX, int ratioY) throws IOException {
        // The whole file is buffered before decoding. A missing or unreadable file throws
        // IOException from the stream, which reaches initData's catch.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(source)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
        // decodeByteArray returns null for data it cannot decode. The null is turned into an
        // IOException so that initData handles it like a read failure.
        if (bitmap == null) {
            throw new IOException("Not an image: " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            // Compares width/height with ratioX/ratioY by cross-multiplying in long, which avoids
            // division and int overflow. At 1:1, 4000x3000 is wider (4000 > 3000), so width
            // becomes 3000. At 16:9, 1000x1000 is taller (9000 < 16000), so height becomes
            // 1000*9/16 = 562.
            if ((long) width * ratioY > (long) height * ratioX) {
                width = (int) ((long) height * ratioX / ratioY);
            } else {
                height = (int) ((long) width * ratioY / ratioX);
            }
        }
        // The offsets centre the cut: 4000x3000 cut to 3000x3000 starts at x=(4000-3000)/2=500,
        // y=0. Math.max keeps a side from reaching 0 when integer division rounds down.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                Math.max(1, width), Math.max(1, height));
        // The timestamped name in the cache directory gives each crop a new file, and the source
        // file is not written to.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // compress reports failure only through its return value, so false is turned into an
            // IOException for initData.
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("Can't write " + file);
            }
        }
        return file;
    }
}
