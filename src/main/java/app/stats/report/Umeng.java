package app.stats.report;

/**
 * Reports a finished registration to the analytics service. The analytics SDK is not part of this
 * build, so there is nowhere to report to and the call does nothing.
 */
public class Umeng {

    /**
     * Returns at once and changes nothing, so callers may call it at any point.
     */
    public static void register() {
    }
}
