package lib.report.ad.trace;

/** Stand-in for the ad SDK's show trace (no ad SDK in this build): the record goes nowhere. */
public final class AdTracker {
    private AdTracker() {
    }

    public static void record(String page, String posId, String type) {
    }
}
