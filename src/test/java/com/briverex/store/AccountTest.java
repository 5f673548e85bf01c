/*
 * Drives the account screens end to end against the per-test backend: registering and logging in,
 * refusals on the login form, changing the password and the phone number, and the return to login
 * on an expired token. Each test types into real views and clicks through, then waits on the
 * looper for replies. It checks both the screen and the backend's store, which it reads under its
 * lock.
 */
package com.briverex.store;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.briverex.store.ui.activity.GuideActivity;
import com.briverex.store.ui.activity.HomeActivity;
import com.briverex.store.ui.activity.LoginActivity;
import com.briverex.store.ui.activity.PasswordResetActivity;
import com.briverex.store.ui.activity.PhoneResetActivity;
import com.briverex.store.ui.activity.RegisterActivity;
import com.briverex.store.ui.activity.SettingActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import app.ui.common.CacheKeys;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {

    /**
     * The login screen opens with an agreement dialog; tapping its agree button clears it before
     * the form is used.
     */
    private LoginActivity openLogin() {
        LoginActivity activity = open(LoginActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        return activity;
    }

    private Store.User user(String id) {
        // The store is locked because the server answers on its own threads and changes the store
        // there.
        synchronized (server.store()) {
            return server.store().user(id);
        }
    }

    @Test
    public void registeredUserLogsInAndLandsOnHome() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.tv_login_register));
        // Registration is started for a result, so the intent is taken from the login shadow and
        // the register screen is built from it by hand.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), request.intent.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, request.intent).setup().get();
        type(register, R.id.et_register_phone, "13900000009");
        // The code comes from the backend's console, the SMS stand-in.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is swapped for a buffer until the code line appears, and put back in
        // finally even when the wait times out.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            click(register.findViewById(R.id.cv_register_countdown));
            await(() -> printed.toString(StandardCharsets.UTF_8).contains("验证码 13900000009: "));
        } finally {
            System.setOut(console);
        }
        String line = printed.toString(StandardCharsets.UTF_8);
        // The code begins right after the prefix: at is the prefix's index plus its length, and
        // the next six characters are taken as the code.
        int at = line.indexOf("验证码 13900000009: ") + "验证码 13900000009: ".length();
        type(register, R.id.et_register_code, line.substring(at, at + 6));
        type(register, R.id.et_register_password1, "secret9");
        type(register, R.id.et_register_password2, "secret9");
        click(register.findViewById(R.id.btn_register_commit));
        await(register::isFinishing);
        // Robolectric does not deliver the result by itself; handing back the register screen's
        // result code and intent is what fills the login form.
        shadowOf(login).receiveResult(request.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());

        // Back on the login screen with phone and password filled.
        assertEquals("13900000009", ((TextView) login.findViewById(R.id.et_login_phone)).getText().toString());
        assertEquals("secret9", ((TextView) login.findViewById(R.id.et_login_password)).getText().toString());
        click(login.findViewById(R.id.btn_login_commit));
        await(login::isFinishing);
        // A non-empty token under TOKEN_KEY shows the login reached the backend and was kept.
        assertTrue(MMKV.defaultMMKV().decodeString(CacheKeys.TOKEN_KEY).length() > 0);
        // The first login shows the guide, which leads to the home screen.
        Intent guide = shadowOf(login).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        click(guideActivity.findViewById(R.id.btn_guide_complete));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(guideActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        LoginActivity login = openLogin();
        // The form checks its fields in order. With both empty it shows the phone hint, and with
        // only the phone filled the password hint. Only then does the backend answer the wrong
        // password.
        click(login.findViewById(R.id.btn_login_commit));
        awaitToast(login.getString(R.string.login_phone_hint));
        type(login, R.id.et_login_phone, "13800000004");
        click(login.findViewById(R.id.btn_login_commit));
        awaitToast(login.getString(R.string.login_password_hint));
        type(login, R.id.et_login_password, "wrong");
        click(login.findViewById(R.id.btn_login_commit));
        awaitToast("账号或密码错误");
        // A refused login leaves no token behind.
        assertNull(MMKV.defaultMMKV().decodeString(CacheKeys.TOKEN_KEY));
    }

    @Test
    public void newPasswordIsTheOneTheBackendAccepts() {
        loginAs("1004");
        PasswordResetActivity activity = open(PasswordResetActivity.class);
        type(activity, R.id.et_password_reset_password1, "newpass1");
        type(activity, R.id.et_password_reset_password2, "other");
        // Differing entries are refused on the screen with a toast before any request.
        click(activity.findViewById(R.id.btn_password_reset_commit));
        awaitToast(activity.getString(R.string.common_password_input_unlike));
        type(activity, R.id.et_password_reset_password2, "newpass1");
        click(activity.findViewById(R.id.btn_password_reset_commit));
        await(activity::isFinishing);
        // The password stored by the backend, not the screen, decides the test.
        assertEquals("newpass1", user("1004").password);
    }

    @Test
    public void newPhoneIsTheOneTheBackendKeeps() {
        loginAs("1004");
        HomeActivity home = open(HomeActivity.class);
        // The saved user info shows the home screen finished loading before the tabs are used.
        await(() -> MMKV.defaultMMKV().decodeString(CacheKeys.USER_INFO) != null);
        HomeTest.tab(home, 2);
        click(home.findViewById(R.id.tv_setting));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        click(setting.findViewById(R.id.tv_setting_phone));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's countdown requests a code for the current phone; the test reads it from the
        // server.
        click(dialog.findViewById(R.id.cv_setting_dialog_countdown));
        await(() -> server.lastCode("13800000004") != null);
        ((TextView) dialog.findViewById(R.id.et_setting_dialog_code)).setText(server.lastCode("13800000004"));
        click(dialog.findViewById(R.id.tv_ui_confirm));
        // Confirming checks the code on the backend first, so the next screen appears only after a
        // reply.
        await(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(PhoneResetActivity.class.getName(), next.getComponent().getClassName());

        // The code checked for the current phone goes with the change; another one is refused.
        PhoneResetActivity forged = Robolectric.buildActivity(PhoneResetActivity.class, new Intent(next).putExtra("code", "x")).setup().get();
        // The forged screen gets the right code for the new phone, so only its replaced code extra
        // "x" can cause the refusal.
        type(forged, R.id.et_phone_reset_phone, "13911112222");
        click(forged.findViewById(R.id.cv_phone_reset_countdown));
        await(() -> server.lastCode("13911112222") != null);
        type(forged, R.id.et_phone_reset_code, server.lastCode("13911112222"));
        click(forged.findViewById(R.id.btn_phone_reset_commit));
        awaitToast("验证码错误");
        // The refused change leaves the stored mobile as it was.
        assertEquals("13800000004", user("1004").mobile);

        // The unchanged intent from the settings screen carries the code that passed.
        PhoneResetActivity reset = Robolectric.buildActivity(PhoneResetActivity.class, next).setup().get();
        type(reset, R.id.et_phone_reset_phone, "13911112222");
        type(reset, R.id.et_phone_reset_code, server.lastCode("13911112222"));
        click(reset.findViewById(R.id.btn_phone_reset_commit));
        // The success tips close the screen after two seconds.
        await(() -> {
            // Each turn moves the looper clock on by 100 ms, so about twenty turns cover the
            // two-second delay.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return reset.isFinishing();
        });
        assertEquals("13911112222", user("1004").mobile);

        // Clearing the default store drops the token so the login screen is used again; the host
        // lives in its own MMKV instance and survives.
        MMKV.defaultMMKV().clear();
        LoginActivity login = openLogin();
        type(login, R.id.et_login_phone, "13911112222");
        // Logging in with the new phone and the account's existing password shows the backend now
        // finds the account by the new number.
        type(login, R.id.et_login_password, "123456");
        click(login.findViewById(R.id.btn_login_commit));
        await(login::isFinishing);
    }

    @Test
    public void unauthorizedReplyReturnsToLogin() {
        // A token the backend has no session for.
        MMKV.defaultMMKV().encode(CacheKeys.TOKEN_KEY, "expired");
        open(HomeActivity.class);
        // The app answers the unauthorized reply by removing the token; waiting on that ties the
        // check to the reply having arrived.
        await(() -> MMKV.defaultMMKV().decodeString(CacheKeys.TOKEN_KEY) == null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
