package app.ui.dialog;

import c.i.d.l.a_2;

import com.briverex.store.http.api.AskLeaveApi;
import com.briverex.store.http.model.HttpData;

import okhttp3.Call;

/**
 *    desc   : 请假提交回调
 */
public class SubmitCallback extends a_2<HttpData<AskLeaveApi.Bean>> {

    public final LeaveDialog.Builder dialogBuilder;

    public SubmitCallback(LeaveDialog.Builder dialog, c.i.d.l.e_2 lifecycle) {
        super(lifecycle);
        dialogBuilder = dialog;
    }

    @Override
    public void J0(Call call) {
    }

    @Override
    public void X(HttpData<AskLeaveApi.Bean> data) {

        // 弹出吐司提示
        dialogBuilder.toast("操作成功");

        // On success the toast is shown first, then the listener is told, then dismiss() is called on
        // the builder.
        LeaveDialog.Builder.getListener(dialogBuilder).onConfirm(dialogBuilder.getDialog());
        dialogBuilder.dismiss();
    }

    @Override
    public void a0(Exception e) {
        // The base failure handling runs before the listener is told and the error message is
        // shown.
        super.a0(e);

        LeaveDialog.Builder.getListener(dialogBuilder).onCancel(dialogBuilder.getDialog());
        dialogBuilder.toast(e.getMessage());
    }

    @Override
    public void l(Call call) {
    }
}
