package imageutils;

public class RateParser {

    /** A compression rate such as "0.9" as the JPEG quality 90; 100 when the text is no rate. */
    public static int parse(String rate) {
        try {
            // "0.75" gives 75 and "1.5" gives 150, with no clamp; null or other text gives 100.
            return Math.round(Float.parseFloat(rate) * 100);
        } catch (Exception e) {
            return 100;
        }
    }
}
