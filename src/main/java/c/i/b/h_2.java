package c.i.b;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 *    desc   : PopupWindow 技术基类（Builder 构建）
 */
public class h_2 extends PopupWindow {

    /** 显示监听 */
    public interface g_2 {
        void b(h_2 popupWindow);
    }

    /** 销毁监听 */
    public interface f_2 {
        void a(h_2 popupWindow);
    }

    public h_2(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public static class b_2<B extends b_2<?>> {

        private final Context context;
        private View contentView;
        private h_2 popupWindow;
        private int animStyle = -1;
        private int gravity;

        public b_2(Context context) {
            this.context = context;
        }

        /** 设置布局 */
        public B w(int id) {
            return x(LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
        }

        /** 设置布局 */
        public B x(View view) {
            contentView = view;
            if (popupWindow != null) {
                popupWindow.setContentView(view);
            }
            return (B) this;
        }

        /** 设置重心位置 */
        public B z(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        /** 设置动画 */
        public B q(int id) {
            animStyle = id;
            if (popupWindow != null) {
                popupWindow.setAnimationStyle(id);
            }
            return (B) this;
        }

        /** 获取 PopupWindow，第一次获取时创建 */
        public h_2 k() {
            if (popupWindow == null) {
                popupWindow = new h_2(context);
                popupWindow.setContentView(contentView);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                if (animStyle != -1) {
                    popupWindow.setAnimationStyle(animStyle);
                }
            }
            return popupWindow;
        }

        /** 销毁 */
        public void i() {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }

        public Context getContext() {
            return context;
        }

        public Resources getResources() {
            return context.getResources();
        }

        public String getString(int id) {
            return context.getString(id);
        }
    }
}
