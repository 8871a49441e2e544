/*
 * Implements EventSink as a thin adapter. Each method either calls ReportManager with its
 * arguments placed into fixed positional slots padded with null, or hands off to ParamEventSender,
 * which does the same placement. No state is kept between calls.
 */
package base.app.core.common.stats;

public class EventSinkImpl implements EventSink {
    @Override
    public void logAdEvent(String event, String action, String f3, String f4) {
        // The third parameter goes into the second slot, the fourth into the tenth and action into
        // the last, so the slot order differs from the interface order.
        ReportManager.reportAdEvent(event, f3, null, null, null, null, null, null, null, f4, action);
    }

    @Override
    public void logFour(String f1, String f2, String f3, String f4) {
        ReportManager.reportAdEvent(f1, null, f2, null, null, null, f3, null, null, null, f4);
    }

    @Override
    public void sendExtended(String event, String module, String adId, long paramRevenue, String adloc, String ad, String module1, String adId1, String adloc1) {
        // Delegates unchanged; ParamEventSender.sendExtendedEvent decides the final slot layout.
        ParamEventSender.sendExtendedEvent(event, module, adId, paramRevenue, adloc, ad, module1, adId1, adloc1);
    }

    @Override
    public void sendTriple(String p1, String p2, String p3) {
        ParamEventSender.sendTripleEvent(p1, p2, p3);
    }

    @Override
    public void logLongEvent(String param1, String param2, String param3, long paramLong, String param6, String param7) {
        // The long value goes in the final slot, and the string parameters are scattered across
        // slots one, six, seven, nine and fourteen.
        ReportManager.reportCountEvent(param1, null, null, null, null, param2, param6, null,
                param3, null, null, null, null, param7, paramLong);
    }

    @Override
    public void logSixEvent(String type, String name, String value, String tag, String label, String extra) {
        ReportManager.reportDetailEvent(type, name, value, extra, tag, null, null, null, null, label);
    }

    @Override
    public void logGroupedAlt(String f1, String f2, String f3, String f4, String f5, String f6) {
        ParamEventSender.sendGroupedAlt(f1, f2, f3, f4, f5, f6);
    }

    @Override
    public void logPairRaw(String a, String b) {
        ParamEventSender.sendPairRaw(a, b);
    }

    @Override
    public void logMessage(String event, String message, String error, String reason) {
        ReportManager.reportMessageEvent(event, message, null, null, error, null, reason);
    }

    @Override
    public void logPair(String reason, String ad) {
        // Two-argument form, forwarded as is.
        ReportManager.reportPair(reason, ad);
    }

    @Override
    public void logIntEvent(String placementTag, String reason, String adType, int adCount, String extra) {
        // Mirrors logLongEvent's shape, with the int count cast to long in the last slot. For
        // example, adCount 3 is reported as 3L.
        ReportManager.reportCountEvent(placementTag, reason, null, null, null, null, adType, null,
                null, extra, null, null, null, null, (long) adCount);
    }

    @Override
    public void logIntExtended(String type, String adLabel, String reason, String pid, int loadAd, String cont, String adt) {
        // loadAd is widened to long in the seventh slot, and reason moves to the end.
        ReportManager.reportIndexedEvent(type, adLabel, adt, pid, null, null, (long) loadAd, cont, reason);
    }
}
