/*
 * A pluggable sink for analytics events; EventSinkImpl forwards each call to ReportManager or
 * ParamEventSender. The methods differ in arity and in whether the numeric argument is a long or
 * an int, and the parameter names do not describe where the values end up.
 */
package base.app.core.common.stats;

public interface EventSink {
    void logAdEvent(String event, String action, String adType, String placementId);

    void logPair(String first, String second);

    /**
     * EventSinkImpl passes all nine arguments in order to ParamEventSender.sendExtendedEvent,
     * which then spreads them over a wider call.
     */
    void sendExtended(String event, String module, String adId, long value, String adLoc, String ad, String module1, String adId1, String adLoc1);

    void sendTriple(String first, String second, String third);

    void logLongEvent(String event, String first, String second, long value, String third, String fourth);

    void logSixEvent(String type, String name, String value, String tag, String label, String extra);

    void logGroupedAlt(String f1, String f2, String f3, String f4, String f5, String f6);

    void logPairRaw(String a, String b);

    /**
     * The int count is widened to long by EventSinkImpl before reporting.
     */
    void logIntEvent(String placementTag, String reason, String adType, int adCount, String extra);

    void logIntExtended(String type, String adLabel, String reason, String pid, int loadAd, String cont, String adt);

    void logFour(String f1, String f2, String f3, String f4);

    void logMessage(String event, String message, String error, String reason);
}
