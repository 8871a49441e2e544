/*
 * Static helpers that build event names and place arguments into ReportManager's positional report
 * calls. Some methods derive the event name by appending a suffix to a page name, while others
 * pass the name through. Several take the same arguments and make identical calls, so picking one
 * over another changes only readability at the call site.
 */
package base.app.core.common.stats;

import java.util.HashMap;

public class ParamEventSender {

    static {
        new HashMap<>();
    }

    /**
     * Instances have no state; all methods are static.
     */
    public ParamEventSender() {
    }

    /** A click on a page's item: the page, where it was opened from, the item's name and type, and its value. */
    public static void sendClickEvent(String page, String source, String tab, String name, String type, String position, String category, String label, String action, String placement, String value) {
        // The page name gets the "_click" suffix, so page "home" reports event "home_click"; the
        // other ten arguments follow in signature order.
        ReportManager.reportCustomEvent(page + "_click", source, tab, name, type, position, category, label, action, placement, value);
    }

    public static void sendShow(String page, String source) {
        // For example, page "editor" yields event "editor_show" with source as the only extra
        // value.
        ReportManager.reportSourceEvent(page + "_show", source);
    }

    public static void sendClick(String button, String page) {
        // The page, not the button, forms the event name: sendClick("save", "editor") reports
        // "editor_click" with "save" as the value.
        ReportManager.reportSourceEvent(page + "_click", button);
    }

    public static void sendAction(String page, String action, String extra) {
        // Uses page unchanged as the event name, unlike sendShow and sendClick.
        ReportManager.reportSourceEvent(page, action, extra);
    }

    public static void sendWithSource(String name, String param1, String reason) {
        ReportManager.reportSourceEvent(name, param1, null, null, null, null, reason, null, null);
    }

    public static void sendSixParams(String event, String feature, String first, String second, String extra, String value) {
        ReportManager.reportMessageEvent(event, feature, first, second, extra, null, value);
    }

    public static void sendSimpleEvent(String event, String value, String s1, String s2) {
        // s2 lands in the seventh slot, value in the eleventh and s1 in the fourteenth and last.
        ReportManager.reportSimpleEvent(event, null, null, null, null, null, s2, null, null, null, value, null, null, s1);
    }

    public static void sendTripleEvent(String event, String value, String param1) {
        ReportManager.reportSourceEvent(event, value, null, null, null, null, null, null, param1);
    }

    public static void sendTripleAlt(String event, String value, String extra) {
        ReportManager.reportMessageEvent(event, null, null, value, null, null, extra);
    }

    public static void sendIndexedEvent(String a, String b, String pname, String offn, int num, String offLTV) {
        // num is widened to long in the seventh slot, and pname moves to the end, after offLTV.
        ReportManager.reportIndexedEvent(a, b, null, offn, null, null, (long) num, offLTV, pname);
    }

    public static void sendFullEvent(String event, String value, String second, String s, String extra, String vids, String num) {
        // vids goes last and num ninth, so the two are not adjacent as in the signature.
        ReportManager.reportCustomEvent(event, value, second, s, extra, null, null, null, num, null, vids);
    }

    public static void sendTaggedEvent(String event, String speed, String extra) {
        ReportManager.reportTaggedEvent(event, null, extra, null, null, speed);
    }

    public static void sendGroupedEvent(String key, String pname, String offn, String offLTV, String extra) {
        ReportManager.reportGroupedEvent(key, pname, offn, offLTV, extra);
    }

    public static void sendPageEvent(String event, String page) {
        ReportManager.reportRawEvent(event, page);
    }

    public static void sendPairRaw(String eventName, String extra) {
        // sendPageEvent, sendPairRaw and sendEvent all make this same raw two-argument call.
        ReportManager.reportRawEvent(eventName, extra);
    }

    public static void sendEvent(String eventName, String extra) {
        ReportManager.reportRawEvent(eventName, extra);
    }

    public static void sendExtendedEvent(String event, String value, String speed, long count, String tol, String vt, String swim, String uid, String numaa) {
        // count stays a long in the fourth slot, tol and vt swap order, and uid ends the call.
        ReportManager.reportExtendedEvent(event, value, null, count, vt, tol, null, speed, null, swim, null, numaa, uid);
    }

    public static void sendTripleTagged(String event, String value, String extra) {
        // extra precedes value in the report, the reverse of the parameter order.
        ReportManager.reportCustomEvent(event, extra, value, null, null, null, null, null, null, null, null);
    }

    public static void sendGroupedAlt(String a, String tol, String pname, String offn, String offLTV, String s) {
        ReportManager.reportCustomEvent(a, tol, pname, offn, offLTV, null, null, null, null, null, s);
    }

    public static void sendMessageEvent(String a, String b) {
        ReportManager.reportPair(a, b);
    }

    public static void sendSevenParams(String a, String tol, String extra, String pname, int num, String offn, String offLTV) {
        // Same report call as sendIndexedEvent, but offLTV takes the third slot and offn the
        // eighth.
        ReportManager.reportIndexedEvent(a, tol, offLTV, pname, null, null, (long) num, offn, extra);
    }
}
