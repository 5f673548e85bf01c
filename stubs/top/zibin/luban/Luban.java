// Stand-in for Luban: with(Context) gives a Builder; launch() re-encodes the picture as a JPEG with
// Bitmap.compress into a new file in the target folder (a file of at most ignoreBy KB is copied as it is) and tells
// the listener on the calling thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Luban {

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private String path;
        private int ignoreSizeKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreSizeKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Runs compress() on the calling thread and calls the listener before returning, unlike
         * Luban, which compresses on a background thread and calls the listener back on the main
         * thread.
         */
        public void launch() {
            if (listener != null) {
                listener.onStart();
            }
            File result;
            try {
                result = compress();
            } catch (IOException | RuntimeException error) {
                if (listener != null) {
                    listener.onError(error);
                }
                return;
            }
            if (listener != null) {
                listener.onSuccess(result);
            }
        }

        private File compress() throws IOException {
            File source = new File(path);
            if (!source.isFile()) {
                throw new IOException("No such image: " + path);
            }
            // With no target folder the cache folder itself is used, where Luban uses its
            // luban_disk_cache subfolder.
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Can't make folder " + dir);
            }
            String name = String.valueOf(System.currentTimeMillis()) + (int) (Math.random() * 1000);
            byte[] data;
            try (InputStream in = new FileInputStream(source)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, count);
                }
                data = bytes.toByteArray();
            }
            // A small file is copied to a new file here, where Luban hands back the source file
            // itself.
            if (data.length <= ignoreSizeKb * 1024L) {
                String sourceName = source.getName();
                int dot = sourceName.lastIndexOf('.');
                File target = new File(dir, name + (dot >= 0 ? sourceName.substring(dot) : ".jpg"));
                try (OutputStream out = new FileOutputStream(target)) {
                    out.write(data);
                }
                return target;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("Not an image: " + path);
            }
            // Halve the size until the longer side is at most 1280 pixels.
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            File target = new File(dir, name + ".jpg");
            if (bitmap == null) {
                throw new IOException("Can't decode " + path);
            }
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out)) {
                    throw new IOException("Can't write " + target);
                }
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
