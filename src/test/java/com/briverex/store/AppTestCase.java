/*
 * Base for the app's Robolectric tests. Before each test it starts a backend on a free port and
 * stores its URL as the app's host, and after each test it stops it. The static helpers open
 * activities, type and click, and wait by turning the main looper until a condition or toast
 * appears, since replies come back on other threads. loginAs, online and loadMoreAfterAFailure
 * change the session and network for the next request.
 */
package com.briverex.store;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import app.ui.common.CacheKeys;
import backend.BackendServer;

import static org.junit.Assert.assertTrue;

/** Runs each test against its own backend replacement on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Replaced for every test, so no backend data carries over between tests.
     */
    protected BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(0);
        MMKV.mmkvWithID(CacheKeys.HOST_KEY).encode(CacheKeys.HOST_KEY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (requests answer on a background thread). */
    protected static void await(BooleanSupplier condition) {
        // A ten-second deadline; the first check past it fails the test with "timed out" instead
        // of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Delivers callbacks that background replies have posted to the main thread.
            ShadowLooper.idleMainLooper();
            try {
                // A short real sleep gives the server and request threads time to answer between
                // turns.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void awaitToast(String text) {
        // Only the latest toast counts, so the expected text must be the most recent one shown.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <A extends Activity> A open(Class<A> type) {
        // setup takes the activity through create, start and resume and makes it visible.
        ActivityController<A> controller = Robolectric.buildActivity(type).setup();
        return controller.get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(View view) {
        // A view without a click listener returns false and fails the test, which catches clicks
        // on the wrong view; idling afterwards runs what the click posted.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Gives a seeded user a session on the backend replacement and keeps its token, as a login does. */
    protected void loginAs(String userId) {
        synchronized (server.store()) {
            // The token is "token-" plus the id, e.g. "token-1004", mapped to the user the way a
            // real login would leave it.
            server.store().tokens.put("token-" + userId, userId);
        }
        MMKV.defaultMMKV().encode(CacheKeys.TOKEN_KEY, "token-" + userId);
    }

    /** Points the app at the backend, or with the network lost at a closed loopback port. */
    protected void online(boolean on) {
        String url = server.url();
        if (!on) {
            // Port 0 gets a free port, which closes again when the try block ends; requests to it
            // are refused, which the app sees as a lost network.
            try (ServerSocket closed = new ServerSocket(0)) {
                url = "http://localhost:" + closed.getLocalPort() + "/";
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        // Written where startServer put the host, so the next request goes to the chosen URL.
        MMKV.mmkvWithID(CacheKeys.HOST_KEY).encode(CacheKeys.HOST_KEY, url);
    }

    /**
     * Loads more with the network lost, waits for the failure's message, then brings the network
     * back and starts the next load-more.
     */
    protected void loadMoreAfterAFailure(SmartRefreshLayout refresh) {
        // Clearing old toasts stops the wait below from matching a failure message left by an
        // earlier request.
        ShadowToast.reset();
        online(false);
        // autoLoadMore returns true when the layout starts loading; this load goes to the closed
        // port.
        assertTrue(refresh.autoLoadMore());
        awaitToast("网络请求失败，请检查网络连接");
        online(true);
        // Retried through await until autoLoadMore returns true, since the layout need not accept
        // a new load at once after the failure.
        await(refresh::autoLoadMore);
    }

    /** The hint a StatusLayout shows: the first line of the column inside it. */
    protected static String hintText(View status) {
        android.view.ViewGroup column = (android.view.ViewGroup) ((android.view.ViewGroup) status).getChildAt(0);
        return ((TextView) column.getChildAt(0)).getText().toString();
    }

    /** A content provider that answers only queries, as the device's media library does for the app. */
    protected abstract static class ReadOnlyProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert returns null and delete and update report zero rows, while
         * query is left abstract for each subclass.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
