/*
 * Reports one "flow_card" event per call, describing a content card by user, source, position,
 * type, campaign, promotion, creative and recall count.
 */
package base.app.core.common.stats;

public class FlowCardTracker {
    public static void logFlowCard(String userID,
                                   String cardSource,
                                   String cardPosition,
                                   String cardType,
                                   String campaignID,
                                   String promotionId,
                                   String creativeId,
                                   String recallCount) {

        // The event name is fixed, and the arguments are reordered, with creativeId second and
        // userID seventh. The final slot is an empty string rather than null.
        ReportManager.reportFlowEvent("flow_card", creativeId, cardSource, recallCount, campaignID, null,
                userID, cardType, promotionId, cardPosition, "");
    }
}
