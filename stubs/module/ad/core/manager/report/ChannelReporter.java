package module.ad.core.manager.report;

/**
 * Stand-in for the ad SDK's channel (media-buy) report (no ad SDK in this build): the report goes
 * nowhere. Arguments as the callers pass them: server type, then up to fourteen optional fields,
 * a default-argument mask and a marker.
 */
public final class ChannelReporter {
    private ChannelReporter() {
    }

    public static void report(String serverType, String a1, String a2, String a3, String a4, String a5,
                              String a6, String a7, String a8, String a9, String a10, String a11,
                              String a12, String a13, String a14, int mask, Object marker) {
    }
}
