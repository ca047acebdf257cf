/*
 * Null-or-empty test and phone masking for plain strings.
 */
package com.wangjing.utilslibrary;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** A phone number with its middle digits hidden: 138****0002. */
    public static String maskPhone(String phone) {
        // Null, or shorter than 7 characters, comes back unchanged.
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // Keeps the first 3 and last 4 characters, so 12345678901 becomes 123****8901.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
