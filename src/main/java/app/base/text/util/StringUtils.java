/*
 * Two small string helpers: a StringBuilder seeded with text, and plain + concatenation, where a
 * null part becomes "null".
 */
package app.base.text.util;

/**
 *    desc   : 字符串拼接工具
 */
public final class StringUtils {

    private StringUtils() {}

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
