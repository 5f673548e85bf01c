package app.ui.common;

import app.events.ItemEvents;

/**
 * 吐司显示拦截器
 */
public final class ToastLogInterceptor implements com.hjq.toast.config.IToastInterceptor {

    @Override
    public boolean intercept(CharSequence text) {
        // 当前应用必须是调试模式才能打印日志
        if (CacheKeys.isDebug()) {
            // 获取堆栈信息
            StackTraceElement[] trace = new Throwable().getStackTrace();
            // Index 0 is this method and 1 its caller, so the search starts at 2. Frames without a
            // line number, or from com.hjq.toast.ToastUtils or ItemEvents, are skipped.
            for (int i = 2; trace.length > 2 && i < trace.length; i++) {
                int lineNumber = trace[i].getLineNumber();
                String className = trace[i].getClassName();
                if (lineNumber <= 0 || className.startsWith(com.hjq.toast.ToastUtils.class.getName())
                        || className.startsWith(ItemEvents.class.getName())) {
                    continue;
                }
                timber.log.Timber.tag("ToastUtils");
                timber.log.Timber.i("(" + trace[i].getFileName() + ":" + lineNumber + ") " + text.toString());
                // Only the first matching frame is logged. False is returned whether or not
                // anything was logged.
                return false;
            }
        }
        return false;
    }
}
