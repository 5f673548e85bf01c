/*
 * A request goes from with(context) to a RequestManager, then a RequestBuilder, then into(view).
 * Each builder holds one model string, and a File or Uri is turned into its string form. into
 * records the model in TARGETS and checks Glide's bitmap cache under that string. It then decodes
 * either on a new thread or inline on the calling thread. Every result passes through deliver,
 * which drops it if the view has since asked for another model. Decoding is two-pass with
 * power-of-two subsampling, so the longer side stays near the screen's longer side and never below
 * 512.
 */
package app.image.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;

import app.ui.http.glide.OkHttpLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import okhttp3.OkHttpClient;

/**
 * The app's image loading entry (the Glide facade): with(context).load(model).into(imageView).
 * File paths and file:/content:/android.resource: URIs are decoded at once; http(s) URLs are fetched
 * with OkHttp on a thread and set on the main thread, if the view still wants that image.
 */
public final class ImageLoader {

    /**
     * One client shared by every download.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Posts download results back to the main thread, where views may be touched.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The model each view last asked for, so a late download can't overwrite a newer image. */
    private static final Map<ImageView, String> TARGETS = new WeakHashMap<>();

    private ImageLoader() {
    }

    /**
     * The same instance into uses for its bitmap cache and error resource.
     */
    public static Glide get(Context context) {
        return Glide.get(context);
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static final class RequestManager {

        private final Context context;

        private RequestManager(Context context) {
            this.context = context;
        }

        /**
         * asBitmap and newRequest both give an empty builder; without a load call, into sees a
         * null model and shows the error image.
         */
        public RequestBuilder asBitmap() {
            return new RequestBuilder(context);
        }

        public RequestBuilder newRequest() {
            return new RequestBuilder(context);
        }

        public RequestBuilder load(String model) {
            return new RequestBuilder(context).load(model);
        }

        public RequestBuilder load(File file) {
            return new RequestBuilder(context).load(file);
        }

        public RequestBuilder load(Uri uri) {
            return new RequestBuilder(context).load(uri);
        }
    }

    public static final class RequestBuilder {

        private final Context context;
        private String model;

        private RequestBuilder(Context context) {
            this.context = context;
        }

        public RequestBuilder load(String model) {
            this.model = model;
            return this;
        }

        public RequestBuilder load(File file) {
            // A null File or Uri becomes a null model, which into treats as an error.
            return load(file == null ? null : file.getPath());
        }

        public RequestBuilder load(Uri uri) {
            return load(uri == null ? null : uri.toString());
        }

        public void into(ImageView view) {
            Glide glide = Glide.get(context);
            // Captured before the thread starts, so a later load() on this builder can't change
            // what is downloaded or checked in deliver.
            String key = model;
            // Registered even for an empty model, so a download still pending for an older model
            // is discarded when it arrives.
            synchronized (TARGETS) {
                TARGETS.put(view, key);
            }
            if (TextUtils.isEmpty(key)) {
                showError(glide, view);
                return;
            }
            // The cache key is the model string, so the same file given once as a path and once as
            // a file: URI is cached twice.
            Bitmap cached = glide.getCachedBitmap(key);
            if (cached != null) {
                view.setImageBitmap(cached);
                return;
            }
            // Read on the calling thread before the worker starts, so the worker never touches
            // context.
            int maxSize = maxSize();
            if (key.startsWith("http://") || key.startsWith("https://")) {
                // One thread per request; a download that a newer request has replaced still runs
                // to the end and is then discarded in deliver.
                new Thread(() -> {
                    Bitmap bitmap = null;
                    try (InputStream in = new OkHttpLoader(CLIENT).loadData(new GlideUrl(key))) {
                        bitmap = decodeBytes(readAll(in), maxSize);
                    } catch (IOException e) {
                        // shown as a failed load below
                    }
                    Bitmap result = bitmap;
                    // A failed or undecodable download arrives as null and shows the error image,
                    // unless the view has moved on.
                    MAIN.post(() -> deliver(glide, view, key, result));
                }, "ImageLoader").start();
            } else {
                // Local decoding runs synchronously on whatever thread called into.
                deliver(glide, view, key, decodeLocal(key, maxSize));
            }
        }

        private void deliver(Glide glide, ImageView view, String key, Bitmap bitmap) {
            synchronized (TARGETS) {
                // Stale result: the view was given another model after this request started, so
                // the newer request decides what it shows.
                if (!key.equals(TARGETS.get(view))) {
                    return;
                }
            }
            if (bitmap == null) {
                showError(glide, view);
                return;
            }
            // Only successful decodes are cached, so a failed model is tried again on the next
            // into.
            glide.putCachedBitmap(key, bitmap);
            view.setImageBitmap(bitmap);
        }

        private void showError(Glide glide, ImageView view) {
            // An error id of 0 means none is set, so the view is cleared instead.
            if (glide.getErrorId() != 0) {
                view.setImageResource(glide.getErrorId());
            } else {
                view.setImageDrawable(null);
            }
        }

        private int maxSize() {
            android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Example: a 1080×2340 screen gives 2340, and a 320×480 screen is raised to 512.
            return Math.max(512, Math.max(metrics.widthPixels, metrics.heightPixels));
        }

        private Bitmap decodeLocal(String key, int maxSize) {
            try {
                // content:, file: and android.resource: URIs go through the ContentResolver;
                // anything else is treated as a plain file path.
                if (key.startsWith(ContentResolver.SCHEME_CONTENT + ":") || key.startsWith(ContentResolver.SCHEME_FILE + ":")
                        || key.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE + ":")) {
                    try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(key))) {
                        // openInputStream may return null, which counts as no bitmap.
                        return in == null ? null : decodeBytes(readAll(in), maxSize);
                    }
                }
                // A path that is not an existing regular file, such as a directory, yields null
                // and so the error image.
                if (!new File(key).isFile()) {
                    return null;
                }
                Bitmap bitmap;
                try (InputStream in = new FileInputStream(key)) {
                    bitmap = decodeBytes(readAll(in), maxSize);
                }
                // Not a picture: a video shows its first frame.
                return bitmap != null ? bitmap : videoFrame(key);
            } catch (IOException | RuntimeException e) {
                // Any read error or runtime failure, from an unparsable URI or from the video
                // retriever, becomes null, so the caller shows the error image.
                return null;
            }
        }

        private Bitmap videoFrame(String path) throws IOException {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                // The frame is not subsampled by maxSize, and a null frame leads to the error
                // image.
                return retriever.getFrameAtTime();
            } finally {
                // release runs even when setDataSource throws.
                retriever.release();
            }
        }
    }

    private static Bitmap decodeBytes(byte[] data, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0) {
            // A non-positive width means the bytes are not a decodable image; decodeLocal then
            // tries a video frame.
            return null;
        }
        options.inSampleSize = sampleSize(options, maxSize);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static int sampleSize(BitmapFactory.Options options, int maxSize) {
        int sample = 1;
        // Doubles while halving once more still leaves the longer side at least maxSize. Example:
        // 4000 px with maxSize 1000 gives 4000/2 = 2000, so 2; 4000/4 = 1000, so 4; 4000/8 = 500
        // stops, so it decodes at 1000 px.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        return sample;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole stream is held in memory because decodeBytes reads the bytes twice.
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
