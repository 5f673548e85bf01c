package common.main.app.config;

import android.view.Gravity;

import c.i.g.m.d_2;

/**
 *    desc   : Toast 样式配置
 */
public final class ToastStyle implements d_2 {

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
