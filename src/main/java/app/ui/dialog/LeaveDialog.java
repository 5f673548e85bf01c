/*
 * Builds the leave request dialog: a reason field plus begin and end time fields that both start
 * at the current time. Tapping a time row opens a date-time picker, whose callback writes the
 * chosen time back through the static getters. Tapping submit checks the reason and the time
 * order, then posts the request with a callback that reports to the listener. Time text stays in
 * the yyyy-MM-dd HH:mm:ss form so isBeginAfterEnd can parse it.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import app.action.DialogEventHelper;
import app.events.ItemEvents;
import app.aop.SingleClick;

import com.briverex.store.R;
import com.briverex.store.http.api.AskLeaveApi;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

/**
 *    desc   : 请假对话框
 */
public final class LeaveDialog {

    /**
     * Serves as the HTTP lifecycle listener handed to the submit callback and as the toast target
     * used by the callbacks.
     */
    public static final class Builder extends BaseDialog.Builder<Builder>
            implements ItemEvents, com.hjq.http.listener.OnHttpListener {

        private LinearLayout beginLayout;
        private LinearLayout endLayout;

        private TextView beginText;
        private TextView endText;

        private TextView commitButton;
        private EditText causeInput;

        /** 监听器 */
        private Listener listener;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_leave);

            causeInput =findViewById(R.id.et_cause);

            beginLayout = findViewById(R.id.ll_begin);
            endLayout = findViewById(R.id.ll_end);

            beginText =findViewById(R.id.tv_begin);
            endText =findViewById(R.id.tv_end);

            commitButton =findViewById(R.id.btn_login_commit);

            // Both fields start with the same current time, so a fresh dialog passes the order
            // check, because equal times are not counted as begin after end.
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String now = format.format(calendar.getTime());

            beginText.setText(now);
            endText.setText(now);

            setOnClickListener(beginLayout, endLayout, commitButton);
        }

        /** 供时间选择与提交回调访问 */
        public static TextView getBeginText(Builder builder) {
            return builder.beginText;
        }

        public static TextView getEndText(Builder builder) {
            return builder.endText;
        }

        public static Listener getListener(Builder builder) {
            return builder.listener;
        }

        public Builder setMessageId(@androidx.annotation.StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {

            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void toast(Object object) {
            DialogEventHelper.toast(this, object);
        }

        @Override
        public void onSucceed(Object object, boolean cancel) {
            com.hjq.http.listener.OnHttpListener.super.onSucceed(object, cancel);
        }

        @Override
        public void toast(int id) {
            DialogEventHelper.toast(this, id);
        }

        @Override
        public void onStart(Call call) {
            com.hjq.http.listener.OnHttpListener.super.onStart(call);
        }

        @Override
        public void onFail(Exception e) {
        }

        @Override
        public void onSucceed(Object result) {
        }

        @Override
        public void onEnd(Call call) {
            com.hjq.http.listener.OnHttpListener.super.onEnd(call);
        }

        @Override
        public void toast(CharSequence message) {
            DialogEventHelper.toast(this, message);
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            DateTimeDialog.Builder dialog = null;
            DateTimeDialog.Listener callback = null;

            if (v == beginLayout) {
                // Each time row opens a fresh picker titled for that field, with a callback bound
                // to this builder; the picker is shown after the branches.
                dialog = new DateTimeDialog.Builder(getContext()).setTitle(R.string.start_times);
                callback = new StartTimeCallback(this);
            } else if (v == endLayout) {
                dialog = new DateTimeDialog.Builder(getContext()).setTitle(R.string.end_times);
                callback = new EndTimeCallback(this);
            } else if (v == commitButton) {

                // Checks run in order: an empty reason is reported first, then a begin later than
                // the end. The request is sent only when both pass.
                String error = null;
                if (TextUtils.isEmpty(causeInput.getText().toString())) {
                    error = "请填写请假事由";
                } else {
                    if (isBeginAfterEnd(beginText.getText().toString(), endText.getText().toString())) {
                        error = "结束时间不能小于开始时间";
                    } else {
                        // The request carries the reason and both field texts exactly as shown.
                        // This builder is passed both as the callback's target and as its HTTP
                        // listener.
                        com.hjq.http.EasyHttp.post((androidx.lifecycle.LifecycleOwner) getActivity())
                                .api(new AskLeaveApi().setReason(causeInput.getText().toString())
                                        .setBegin(beginText.getText().toString()).setEnd(endText.getText().toString()))
                                .request(new SubmitCallback(this, this));
                        // Returns so the error toast below is skipped; the dialog stays open until
                        // the callback's success path dismisses it.
                        return;
                    }
                }

                // 弹出吐司提示
                toast(error);
                return;

            } else {
                // Clicks on any other view return here, so the show call below runs only after a
                // time row has set the picker and callback.
                return;
            }

            dialog.setListener(callback).show();
        }
    }

    /**
     * Parses both strings with the yyyy-MM-dd HH:mm:ss pattern and returns true only when begin is
     * strictly later: equal times give false, and a begin one second after the end gives true. If
     * either string fails to parse, the stack trace is printed and false is returned.
     */
    public static Boolean isBeginAfterEnd(String begin, String end) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date beginDate = format.parse(begin);
            Date endDate = format.parse(end);
            return beginDate.getTime() > endDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 监听器
     */
    public interface Listener {

        /***
         * 提交成功时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 提交失败时回调
         */
        default void onCancel(BaseDialog dialog) {
            LeaveDialogHelper.onCancel(this, dialog);
        }
    }
}
