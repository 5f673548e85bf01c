/*
 * Formats a byte count as B, KB, MB, GB or TB, with two decimals for every unit above B.
 */
package app.util;

import java.util.Locale;

/**
 *    desc   : 文件大小格式化
 */
public final class SizeFormatter {

    private SizeFormatter() {}

    /** 例如 1536 字节为 1.50 KB */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or TB is reached: 3,145,728 bytes gives
        // 3072 KB, then 3.00 MB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.getDefault chooses the decimal separator, so some locales show 1,50 KB.
        return String.format(Locale.getDefault(), "%.2f %s", size, units[unit]);
    }
}
