/*
 * Receives the result of registration for a LoginActivity. A successful registration passes the
 * phone and password to onRegistered, and a cancel hands this callback to
 * RegisterCallbackSink.accept.
 */
package app.ui.bridge;

import com.briverex.store.ui.activity.LoginActivity;
import com.briverex.store.ui.activity.RegisterActivity;

public final class LoginRegisterCallback implements RegisterActivity.OnRegisterListener {
    public final LoginActivity activity;

    public LoginRegisterCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onSucceed(String phone, String password) {
        this.activity.onRegistered(phone, password);
    }

    @Override
    public void onCancel() {
        RegisterCallbackSink.accept(this);
    }
}
