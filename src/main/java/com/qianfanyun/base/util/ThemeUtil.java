/*
 * Reports whether dark mode applies; the answer is always false.
 */
package com.qianfanyun.base.util;

public class ThemeUtil {
    public static boolean isDarkMode() {
        return false;
    }
}
