/*
 * Builds an identity-check dialog: the user asks for an SMS code for a phone number and then
 * submits the code for verification over HTTP. Tapping the countdown view posts GetCodeApi and
 * starts the countdown only on success. Tapping confirm checks the code length locally, posts
 * VerifyCodeApi, and only after the server accepts the code dismisses the dialog and calls
 * onConfirm with the phone and code. Both requests pass the host activity to EasyHttp as a
 * LifecycleOwner, and any failure shows the exception message as a toast. Cancel calls
 * dismissIfCancelable and then the listener's onCancel.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.briverex.store.R;
import com.briverex.store.http.api.GetCodeApi;
import com.briverex.store.http.api.VerifyCodeApi;
import com.briverex.store.http.model.HttpData;
import com.hjq.widget.view.CountdownView;

/**
 *    desc   : 身份校验对话框：向原手机号发送验证码并校验
 */
public final class SettingDialog {

    public interface Listener {

        /** 校验通过 */
        void onConfirm(BaseDialog dialog, String phone, String code);

        /** 点击取消 */
        default void onCancel(BaseDialog dialog) {
            PhoneResetHelper.onCancel(this, dialog);
        }
    }

    public static final class Builder extends UiDialog.UiDialogBuilder<Builder> {

        private final EditText phoneView;
        private final EditText codeView;
        private final CountdownView countdownView;
        private Listener listener;

        public Builder(Context context) {
            super(context);
            setTitle(R.string.setting_dialog_title);
            setContentLayout(R.layout.setting_dialog);
            phoneView = findViewById(R.id.et_setting_dialog_phone);
            codeView = findViewById(R.id.et_setting_dialog_code);
            countdownView = findViewById(R.id.cv_setting_dialog_countdown);
            // The countdown view itself is registered, so onClick compares the view object rather
            // than its id.
            setOnClickListener(countdownView);
        }

        public Builder setPhone(String phone) {
            phoneView.setText(phone);
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The phone is read when the click happens, so edits made after setPhone are used; the
            // request callbacks below capture this value.
            String phone = phoneView.getText().toString();
            if (view == countdownView) {
                // 向原手机号发送验证码
                EasyHttp.post((androidx.lifecycle.LifecycleOwner) getActivity())
                        .api(new GetCodeApi().setPhone(phone))
                        .request(new HttpCallback<HttpData<Void>>(null) {

                            @Override
                            public void onSucceed(HttpData<Void> data) {
                                com.hjq.toast.ToastUtils.show(R.string.common_code_send_hint);
                                // The countdown starts only after the server accepts the request,
                                // so a failed send does not start it.
                                countdownView.start();
                            }

                            @Override
                            public void onFail(Exception e) {
                                com.hjq.toast.ToastUtils.show(e.getMessage());
                            }
                        });
            } else if (id == R.id.tv_ui_confirm) {
                String code = codeView.getText().toString();
                // A code whose length differs from the sms_code_length resource is rejected before
                // any network call, so a code one digit short never reaches the server.
                if (code.length() != getResources().getInteger(R.integer.sms_code_length)) {
                    com.hjq.toast.ToastUtils.show(R.string.common_code_error_hint);
                    return;
                }
                EasyHttp.post((androidx.lifecycle.LifecycleOwner) getActivity())
                        .api(new VerifyCodeApi().withPhone(phone).withCode(code))
                        .request(new HttpCallback<HttpData<Void>>(null) {

                            @Override
                            public void onSucceed(HttpData<Void> data) {
                                // This path dismisses the dialog directly, while the cancel path
                                // goes through dismissIfCancelable.
                                dismiss();
                                if (listener != null) {
                                    // phone and code are the values captured when confirm was
                                    // tapped, not the current text of the fields.
                                    listener.onConfirm(getDialog(), phone, code);
                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                com.hjq.toast.ToastUtils.show(e.getMessage());
                            }
                        });
            } else if (id == R.id.tv_ui_cancel) {
                dismissIfCancelable();
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            }
        }
    }
}
