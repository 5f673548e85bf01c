/*
 * Robolectric tests of what the launcher activity does on start. The activity is resolved from the
 * package manager rather than named, so the tests follow whichever activity the manifest marks as
 * MAIN/LAUNCHER. A fresh start shows the login screen under a consent dialog that only its agree
 * or quit buttons close. Agreeing is remembered for later starts, quitting finishes the activity,
 * and a token stored by loginAs sends the user straight to HomeActivity.
 */
package com.briverex.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.briverex.store.ui.activity.HomeActivity;
import com.briverex.store.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestCase {

    /**
     * Resolves this package's MAIN/LAUNCHER activity, then builds it with the same intent and
     * drives it to resumed through setup(). If nothing resolves, resolveActivity returns null and
     * the field access throws.
     */
    private Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void launcherAsksForConsentThenShowsLoginFields() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof LoginActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Neither Back nor a tap outside passes the consent.
        dialog.onBackPressed();
        // ACTION_OUTSIDE at (-1,-1) stands for a touch beyond the dialog window, the case a
        // cancel-on-touch-outside dialog would close on.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -1, -1, 0));
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_agree));
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_login_phone).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_login_password).getVisibility());

        // Once agreed, the next start asks no more.
        activity.finish();
        // The agreement saved by the first launch must still be there for this second launch,
        // which runs in the same test.
        launch();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void quittingTheConsentEndsTheApp() throws Exception {
        Activity activity = launch();
        // Quit finishes the hosting activity rather than only dismissing the dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_quit));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keptTokenOpensHomeAtOnce() throws Exception {
        // With a token already stored, the launcher forwards instead of showing login. The forward
        // is read from Robolectric's queue of started activities.
        loginAs("1004");
        Activity activity = launch();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
