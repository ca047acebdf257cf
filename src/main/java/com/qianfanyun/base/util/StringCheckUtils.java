package com.qianfanyun.base.util;

public class StringCheckUtils {

    /**
     * True when the text holds digits only (an empty text too).
     */
    public static boolean isDigits(String s) {
        // matches needs the whole text to match. A null text throws a NullPointerException.
        return s.matches("\\d*");
    }
}
