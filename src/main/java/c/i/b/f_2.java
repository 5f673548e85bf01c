package c.i.b;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 对话框基类（Builder 构建，监听回调）
 */
public class f_2 extends Dialog {

    /** 显示监听 */
    public interface m {
        void d(f_2 dialog);
    }

    /** 销毁监听 */
    public interface k {
        void a(f_2 dialog);
    }

    /** 取消监听 */
    public interface h_2 {
        void a(f_2 dialog);
    }

    /** 创建监听 */
    public interface j {
        void a(f_2 dialog);
    }

    /** 按键监听 */
    public interface l {
        boolean a(f_2 dialog, KeyEvent event);
    }

    private final List<m> showListeners = new ArrayList<>();
    private final List<k> dismissListeners = new ArrayList<>();

    public f_2(Context context) {
        this(context, 0);
    }

    public f_2(Context context, int themeResId) {
        super(context, themeResId);
        setOnShowListener(dialog -> {
            for (m listener : new ArrayList<>(showListeners)) {
                listener.d(this);
            }
        });
        setOnDismissListener(dialog -> {
            for (k listener : new ArrayList<>(dismissListeners)) {
                listener.a(this);
            }
        });
    }

    public void addOnShowListener(m listener) {
        showListeners.add(listener);
    }

    public void addOnDismissListener(k listener) {
        dismissListeners.add(listener);
    }

    public static class b_2<B extends b_2<?>> implements View.OnClickListener {

        private final Context context;
        private final Activity activity;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private f_2 dialog;
        private View contentView;
        private int themeId;
        private int animStyle = -1;
        private int gravity = Gravity.CENTER;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private final List<m> showListeners = new ArrayList<>();
        private final List<k> dismissListeners = new ArrayList<>();

        public b_2(Context context) {
            this.context = context;
            Context c = context;
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            activity = c instanceof Activity ? (Activity) c : null;
        }

        public B setContentView(int id) {
            contentView = LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
            return (B) this;
        }

        public B setContentView(View view) {
            contentView = view;
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            return contentView.findViewById(id);
        }

        public B setOnClickListener(View... views) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
            return (B) this;
        }

        public B Z(int... ids) {
            for (int id : ids) {
                findViewById(id).setOnClickListener(this);
            }
            return (B) this;
        }

        @Override
        public void onClick(View view) {
        }

        public B setAnimStyle(int id) {
            animStyle = id;
            return (B) this;
        }

        public B setWindowAnimations(int id) {
            return setAnimStyle(id);
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }

        public B setHeight(int height) {
            this.height = height;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return (B) this;
        }

        public B k(m listener) {
            showListeners.add(listener);
            return (B) this;
        }

        public B j(k listener) {
            dismissListeners.add(listener);
            return (B) this;
        }

        protected f_2 createDialog(Context context, int themeId) {
            return new f_2(context, themeId);
        }

        /**
         * 创建对话框
         */
        public f_2 m() {
            dialog = createDialog(context, themeId);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            for (m listener : showListeners) {
                dialog.addOnShowListener(listener);
            }
            for (k listener : dismissListeners) {
                dialog.addOnDismissListener(listener);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                params.height = height;
                params.gravity = gravity;
                if (animStyle != -1) {
                    params.windowAnimations = animStyle;
                }
                window.setAttributes(params);
            }
            return dialog;
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        public void show() {
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                return;
            }
            if (dialog == null) {
                m();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        public f_2 r() {
            return dialog;
        }

        public boolean post(Runnable runnable) {
            return handler.post(runnable);
        }

        public boolean z(Runnable runnable, long delayMillis) {
            return handler.postDelayed(runnable, delayMillis);
        }

        public void f(View view) {
            InputMethodManager manager = getSystemService(InputMethodManager.class);
            if (manager != null) {
                manager.showSoftInput(view, 0);
            }
        }

        public Context getContext() {
            return context;
        }

        public Activity s0() {
            return activity;
        }

        public Resources getResources() {
            return context.getResources();
        }

        public String getString(int id) {
            return context.getString(id);
        }

        public Drawable getDrawable(int id) {
            return context.getDrawable(id);
        }

        public <S> S getSystemService(Class<S> serviceClass) {
            return context.getSystemService(serviceClass);
        }
    }
}
