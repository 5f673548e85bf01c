/*
 * Timber debug tree that tags each log line with its source file and line. For example,
 * "(PrinterHelper.java:125)" has 24 characters, so before Android N it becomes
 * "(PrinterHelper.java:125", because log tags are limited to 23 characters.
 */
package app.ui.common;

import android.os.Build;

import app.base.text.util.StringUtils;

/**
 * Uses "(File.java:line)" as the log tag, cut to 23 characters below API 24.
 */
public final class StackTraceFormatter extends timber.log.Timber.DebugTree {
    private static final int MAX_LENGTH = 23;

    @Override
    public String createStackElementTag(@org.jetbrains.annotations.NotNull StackTraceElement element) {
        String path = StringUtils.newBuilder("(").append(element.getFileName()).append(":").append(element.getLineNumber()).append(")").toString();
        if (path.length() > MAX_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            path = path.substring(0, MAX_LENGTH);
        }
        return path;
    }
}
