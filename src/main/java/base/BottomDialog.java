/*
 * A dialog whose window is pinned to the bottom at full screen width each time it starts, with its
 * height taken from the Behavior's peek height when that height is positive. The Behavior belongs
 * to this dialog and is read in onStart.
 */
package base;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.hjq.base.BaseDialog;

/**
 *    desc   : 底部弹出的对话框：占满屏宽，贴在屏幕底部，高度为 peek 高度（未设置时自适应内容）
 */
public class BottomDialog extends BaseDialog {

    private final Behavior behavior = new Behavior();

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public Behavior getBehavior() {
        return behavior;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // A peek height of 0 (the default) or less falls back to WRAP_CONTENT, while 600 fixes
            // the window height at 600 pixels.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    behavior.peekHeight > 0 ? behavior.peekHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** 底部弹窗的展开行为 */
    public static final class Behavior {

        private int peekHeight;

        public void setPeekHeight(int peekHeight) {
            // onStart is the only place that reads this, so a change applies the next time the
            // dialog starts.
            this.peekHeight = peekHeight;
        }
    }
}
