package z5;

/**
 * Build switches: the post link opens the base-function post screen instead of the full post page when set.
 */
public class FeatureFlags {

    /**
     * Mutable and not final, so it can be switched at run time; false unless set.
     */
    public static boolean useBaseFunctionPost = false;
}
