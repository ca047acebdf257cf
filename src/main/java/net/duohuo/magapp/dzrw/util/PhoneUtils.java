package net.duohuo.magapp.dzrw.util;

/**
 * Phone number rules by country prefix ("+86" or "86"): mainland numbers have 11 digits and start with 1, others
 * up to 15 digits.
 */
public class PhoneUtils {

    public static final String DEFAULT_PREFIX = "+86";

    public static int getPhoneMaxLength(String prefix) {
        return isMainland(prefix) ? 11 : 15;
    }

    public static boolean isPhoneValid(String prefix, String number) {
        if (number == null) {
            return false;
        }
        // E.g. "13800000000" passes for the mainland; other prefixes accept 4 to 15 digits.
        return isMainland(prefix) ? number.matches("1\\d{10}") : number.matches("\\d{4,15}");
    }

    private static boolean isMainland(String prefix) {
        // A null prefix counts as mainland; "+86", "86" and "+ 86" all match.
        return prefix == null || prefix.replace("+", "").trim().equals("86");
    }
}
