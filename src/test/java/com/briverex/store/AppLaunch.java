/*
 * Boots the whole app once to look at it. It starts a backend on port 0 and writes its URL where
 * the app reads its host. It then builds the activity the manifest marks as launcher with the
 * launcher intent and runs it to resumed. Next it walks the decor view to print every visible text
 * or hint and draws the view into a PNG, doing the same for a dialog if one is showing. The server
 * is stopped in finally.
 */
package com.briverex.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import app.ui.common.CacheKeys;
import backend.BackendServer;

/**
 * Starts the app: the backend replacement on a free loopback port, the application from the manifest and its
 * launcher activity; prints the texts on screen and saves a PNG of it under target/.
 * Run by the README's start command (mvn test -Dtest=AppLaunch).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch {

    @Test
    public void launch() throws Exception {
        // Port 0 lets the system choose a free port, so runs never clash over a fixed one.
        BackendServer server = BackendServer.start(0);
        try {
            // The host goes into its own MMKV instance under HOST_KEY, where the app looks for its
            // backend address.
            MMKV.mmkvWithID(CacheKeys.HOST_KEY).encode(CacheKeys.HOST_KEY, server.url());
            android.content.Context context = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            // The launcher is found the way a home screen finds it, by resolving a MAIN/LAUNCHER
            // intent limited to this package.
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
            // Runs work the activity posted during setup before the screen is read.
            ShadowLooper.idleMainLooper();
            System.out.println("== " + launcher.getSimpleName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            save(root, "target/launch.png");
            // The latest dialog may no longer be visible; only one still showing is printed and
            // saved.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                View dialogRoot = dialog.getWindow().getDecorView();
                printTexts(dialogRoot);
                save(dialogRoot, "target/launch-dialog.png");
            }
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // An invisible view hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field falls back to its hint, so placeholder text is printed too; a view
            // with neither prints nothing.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void save(View view, String path) throws Exception {
        // A view never laid out has width and height 0; 480 by 800 is used then so the bitmap can
        // still be made.
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 has no effect; the path is relative to the
            // working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + path);
    }
}
