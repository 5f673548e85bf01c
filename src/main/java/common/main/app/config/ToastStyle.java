/*
 * Places every toast in the middle of the screen with no horizontal or vertical shift.
 */
package common.main.app.config;

import android.view.Gravity;

import com.hjq.toast.config.IToastStyle;

/**
 *    desc   : Toast 样式配置
 */
public final class ToastStyle implements IToastStyle {

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
