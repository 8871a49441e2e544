package app.camera.core.feature.analytics;

import base.app.core.common.stats.ReportManager;

/** The camera home feed's statistics events (a card shown, an entrance clicked); a slot left out is sent empty. */
public final class Tracker {
    private Tracker() {
    }

    public static void track(String topicCode, String topicParam, String stickId, String stickName, String position,
                             String rankId, String localPath, String topicId, String topicName, String from,
                             String topicStyle, String extra, int mask, Object marker) {
        ReportManager.reportCustomEvent("show", topicCode, topicParam, stickId, stickName, position, rankId,
                localPath, topicId, topicName, from, topicStyle, extra);
    }

    public static void trackClick(String topicCode, String topicParam, String stickId, String stickName, String position,
                                  String rankId, String topicId, String page, String topicName, String from,
                                  String topicStyle, int mask, Object marker) {
        ReportManager.reportCustomEvent("click", topicCode, topicParam, stickId, stickName, position, rankId,
                topicId, page, topicName, from, topicStyle);
    }
}
