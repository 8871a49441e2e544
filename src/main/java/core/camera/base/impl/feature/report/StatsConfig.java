package core.camera.base.impl.feature.report;

/**
 * Whether camera details (picture and preview sizes, device) are reported with the stats.
 */
public class StatsConfig {
    public static boolean reportEnabled = true;

    public static boolean isReportEnabled() {
        return reportEnabled;
    }
}
