/*
 * Dialog that allows several show and dismiss listeners, with a fluent Builder that gathers window
 * settings and listeners before it creates the dialog. The dialog registers one platform show
 * listener and one platform dismiss listener, and each passes its event to every listener in a
 * list. Builder.create builds the dialog through the overridable createDialog, then applies the
 * content, the cancel flags, the listeners and the window attributes. Builder.show creates the
 * dialog on first use and does nothing when the owning activity is finishing or destroyed. The B
 * type parameter lets the setters of a subclass builder return that subclass for chaining.
 */
package com.hjq.base;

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
public class BaseDialog extends Dialog {

    /** 显示监听 */
    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    /** 销毁监听 */
    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    /** 取消监听 */
    public interface OnCancelListener {
        void onCancel(BaseDialog dialog);
    }

    /** 创建监听 */
    public interface OnCreateListener {
        void onCreate(BaseDialog dialog);
    }

    /** 按键监听 */
    public interface OnKeyListener {
        boolean onKey(BaseDialog dialog, KeyEvent event);
    }

    private final List<OnShowListener> showListeners = new ArrayList<>();
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // A later call to the platform setOnShowListener would replace this dispatcher, so further
        // listeners must go through addOnShowListener.
        setOnShowListener(dialog -> {
            // The loop runs over a copy, so a listener that adds a listener during the callback
            // does not change the list being iterated.
            for (OnShowListener listener : new ArrayList<>(showListeners)) {
                listener.onShow(this);
            }
        });
        setOnDismissListener(dialog -> {
            for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
                listener.onDismiss(this);
            }
        });
    }

    public void addOnShowListener(OnShowListener listener) {
        showListeners.add(listener);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
    }

    public static class Builder<B extends Builder<?>> implements View.OnClickListener {

        private final Context context;
        private final Activity activity;
        /**
         * The handler runs on the main thread and serves only post and postDelayed.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private BaseDialog dialog;
        private View contentView;
        private int themeId;
        /**
         * -1 means no animation was chosen, and create then leaves the window's default animation
         * unchanged.
         */
        private int animStyle = -1;
        private int gravity = Gravity.CENTER;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private final List<OnShowListener> showListeners = new ArrayList<>();
        private final List<OnDismissListener> dismissListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
            // The loop unwraps ContextWrapper layers until it reaches an Activity or a context
            // that is not a wrapper. activity stays null for a context such as the Application,
            // and show then skips its lifecycle check.
            Context c = context;
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            activity = c instanceof Activity ? (Activity) c : null;
        }

        public B setContentView(int id) {
            // A temporary FrameLayout serves as the parent so the root's layout_* attributes
            // produce layout params. The inflated view is not attached to it.
            contentView = LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
            return (B) this;
        }

        public B setContentView(View view) {
            contentView = view;
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            // contentView must be set before this call. setOnClickListener(int...) depends on it
            // to find each view by id.
            return contentView.findViewById(id);
        }

        public B setOnClickListener(View... views) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
            return (B) this;
        }

        public B setOnClickListener(int... ids) {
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

        public B addOnShowListener(OnShowListener listener) {
            showListeners.add(listener);
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            dismissListeners.add(listener);
            return (B) this;
        }

        /**
         * Subclasses override this to return their own BaseDialog subclass. create calls it before
         * it applies any setting.
         */
        protected BaseDialog createDialog(Context context, int themeId) {
            return new BaseDialog(context, themeId);
        }

        /**
         * 创建对话框
         */
        public BaseDialog create() {
            // Every call builds a new dialog and replaces the one stored before.
            dialog = createDialog(context, themeId);
            // The window feature is requested before setContentView, because Dialog accepts window
            // features only before its content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            // Builder listeners are copied into the dialog at this point, so listeners added to
            // the builder afterward do not reach a dialog already built.
            for (OnShowListener listener : showListeners) {
                dialog.addOnShowListener(listener);
            }
            for (OnDismissListener listener : dismissListeners) {
                dialog.addOnDismissListener(listener);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                // The stored width, height and gravity are written into the window attributes, and
                // setAttributes applies them. With the defaults, the window wraps its content and
                // sits in the center.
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
            // With a known activity that is finishing or destroyed, show returns without creating
            // or showing anything.
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                return;
            }
            // Creation happens only on the first show. Setters called after that do not affect the
            // existing dialog unless create runs again.
            if (dialog == null) {
                create();
            }
            // The check keeps show from acting twice on a dialog that is already visible.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        public boolean post(Runnable runnable) {
            return handler.post(runnable);
        }

        public boolean postDelayed(Runnable runnable, long delayMillis) {
            return handler.postDelayed(runnable, delayMillis);
        }

        /**
         * The input method service comes from the builder's context, and the keyboard opens for
         * the view that is passed in.
         */
        public void showKeyboard(View view) {
            InputMethodManager manager = getSystemService(InputMethodManager.class);
            if (manager != null) {
                manager.showSoftInput(view, 0);
            }
        }

        public Context getContext() {
            return context;
        }

        public Activity getActivity() {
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
