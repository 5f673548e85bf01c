/*
 * Handles the leave request result for the leave dialog, with request start and end overridden to
 * do nothing. Success shows a toast, calls the listener's confirm and dismisses the dialog.
 * Failure runs the base failure handling, calls the listener's cancel, then shows the exception
 * message as a toast.
 */
package app.ui.dialog;

import com.hjq.http.listener.HttpCallback;

import com.briverex.store.http.api.AskLeaveApi;
import com.briverex.store.http.model.HttpData;

import okhttp3.Call;

/**
 *    desc   : 请假提交回调
 */
public class SubmitCallback extends HttpCallback<HttpData<AskLeaveApi.Bean>> {

    public final LeaveDialog.Builder dialogBuilder;

    /**
     * The builder receives the results, and the lifecycle listener goes to the base callback.
     */
    public SubmitCallback(LeaveDialog.Builder builder, com.hjq.http.listener.OnHttpListener lifecycle) {
        super(lifecycle);
        dialogBuilder = builder;
    }

    @Override
    public void onStart(Call call) {
    }

    @Override
    public void onSucceed(HttpData<AskLeaveApi.Bean> data) {

        // 弹出吐司提示
        dialogBuilder.toast("操作成功");

        // On success the toast is shown first, then the listener is told, then dismiss() is called on
        // the builder.
        LeaveDialog.Builder.getListener(dialogBuilder).onConfirm(dialogBuilder.getDialog());
        dialogBuilder.dismiss();
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);

        // Unlike success, failure leaves the dialog open.
        LeaveDialog.Builder.getListener(dialogBuilder).onCancel(dialogBuilder.getDialog());
        dialogBuilder.toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
    }
}
