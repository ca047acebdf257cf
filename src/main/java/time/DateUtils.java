package time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the profile shows them: "yyyy/MM/dd" or "yyyy-MM-dd" texts, timestamps in seconds.
 */
public class DateUtils {

    /**
     * The day each month's later sign begins, January first. Example: January 20 starts Aquarius.
     */
    private static final int[] CONSTELLATION_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /**
     * Thirteen names, with Capricorn at both ends. Example: January 15 gives index 0, and December
     * 25 gives index 12.
     */
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    public static String formatNow(String pattern) {
        // A new format is made per call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The constellation of a birthday, "" when the text is no date. */
    public static String getConstellation(String date) {
        Date parsed = parse(date);
        if (parsed == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        int month = calendar.get(Calendar.MONTH);
        return CONSTELLATIONS[calendar.get(Calendar.DAY_OF_MONTH) < CONSTELLATION_START_DAYS[month] ? month : month + 1];
    }

    /** Seconds since the epoch of a date text, "" when the text is no date. */
    public static String toTimestamp(String date) {
        Date parsed = parse(date);
        // The date is taken at midnight in the device time zone. Example: "2000-01-01" at UTC+8
        // gives 946656000.
        return parsed == null ? "" : String.valueOf(parsed.getTime() / 1000);
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            // Strict parsing makes "2020/02/30" fail and return null instead of rolling into
            // March.
            format.setLenient(false);
            // "-" and "/" texts meet one pattern. Text trailing a valid date is ignored by parse.
            return format.parse(date.trim().replace("-", "/"));
        } catch (Exception e) {
            return null;
        }
    }
}
