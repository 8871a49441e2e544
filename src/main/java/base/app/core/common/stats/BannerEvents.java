/*
 * Static adapters that turn ad and purchase moments into ReportManager calls, each placing its few
 * arguments into fixed slots of a longer positional call and filling every other slot with null.
 * The slot a parameter lands in differs from method to method, so a parameter's position in a
 * signature says nothing about its position in the report.
 */
package base.app.core.common.stats;

public class BannerEvents {
    public static void sendImpressionEvent(String event, String msg, String adID) {
        // msg fills the fourth slot and adID the sixth; sendDismissEvent below uses the same
        // report call but puts msg second and adID last.
        ReportManager.reportCustomEvent(event, null, null, msg, null, adID, null, null, null, null, null);
    }

    public static void sendDismissEvent(String event, String msg, String adID) {
        ReportManager.reportCustomEvent(event, msg, null, null, null, null, null, null, null, null, adID);
    }

    public static void sendOpenEvent(String event, String msg) {
        ReportManager.reportOpenEvent(event, null, msg, null, null, null, null, null);
    }

    /**
     * The arguments are reordered: coins goes third, packagePage fourth, cost fifth, pid seventh,
     * adID eighth and diamonds last, with slots six, nine and ten null.
     */
    public static void sendSignupEvent(String event, String msg, String pid, String coins, String diamonds, String cost, String packagePage, String adID) {
        ReportManager.reportCustomEvent(event, msg, coins, packagePage, cost, null, pid, adID, null, null, diamonds);
    }

    public static void sendWithLabel(String event, String msg, String adID) {
        ReportManager.reportSourceEvent(event, null, msg, null, null, null, null, null, adID);
    }

    public static void sendExtra(String event, String msg, String adID) {
        ReportManager.reportTaggedEvent(event, msg, null, null, null, adID);
    }

    public static void sendFullDetail(String event, String detail, String msg, String adType, String category, String label, String action, String placement, String adID) {
        // Named parameters land out of signature order, for example adType in the third slot,
        // label fifth and category eleventh.
        ReportManager.reportWideEvent(event, detail, adType, action, label, null, msg, placement, null, null, category, null, null, null, adID);
    }

    public static void sendWithDetail(String event, String msg, String ad, String msg1, String type) {
        ReportManager.reportDetailEvent(event, null, msg, ad, null, null, null, null, msg1, type);
    }

    public static void sendWideEvent(String event, String detail, String msg, String label, String action, String placement, String adType, String adCount, String userLTV, String adID) {
        ReportManager.reportWideEvent(event, detail, label, adType, placement, null, msg, adCount, null, adID, action, null, null, null, userLTV);
    }

    /**
     * Identical to sendWideEvent except that category fills the ninth slot, which sendWideEvent
     * leaves null.
     */
    public static void sendWideEventAlt(String event, String detail, String msg, String label, String action, String placement, String adType, String adCount, String userLTV, String adID, String category) {
        ReportManager.reportWideEvent(event, detail, label, adType, placement, null, msg, adCount, category, adID, action, null, null, null, userLTV);
    }

    /**
     * Makes exactly the same call as sendExtra, with ad in the slot where sendExtra passes adID.
     */
    public static void sendAsEvent(String event, String msg, String ad) {
        ReportManager.reportTaggedEvent(event, msg, null, null, null, ad);
    }

    public static void sendDurationEvent(String event, String page, String message, String id, String seconds, String category, String stage, String adType, long duration, long si) {
        // Only reordering happens here: stage moves ahead of category and adType, and message
        // follows them. The two long values keep their types.
        ReportManager.reportDurationEvent(event, page, stage, category, adType, message, duration, id, seconds, si);
    }
}
