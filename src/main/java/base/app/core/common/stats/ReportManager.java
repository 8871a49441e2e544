package base.app.core.common.stats;

import android.os.Bundle;

import sdk.stats.report.ReportUtils;

/**
 * Sends the app's statistics events: each report shape fills its positional slots (slot 1, 2 ...) of
 * one event bundle, which goes to the stats reporter under the event's name.
 */
public final class ReportManager {

    private ReportManager() {
    }

    public static void reportAdEvent(String event, Object... slots) {
        report(event, slots);
    }

    public static void reportCountEvent(String event, Object... slots) {
        report(event, slots);
    }

    public static void reportCustomEvent(String event, Object... slots) {
        report(event, slots);
    }

    public static void reportDetailEvent(String event, Object... slots) {
        report(event, slots);
    }

    public static void reportDurationEvent(String event, Object... slots) {
        report(event, slots);
    }

    public static void reportExtendedEvent(String event, Object... slots) {
        report(event, slots);
    }

    public static void reportFlowEvent(String event, Object... slots) {
        report(event, slots);
    }

    public static void reportGroupedEvent(String event, Object... slots) {
        report(event, slots);
    }

    public static void reportIndexedEvent(String event, Object... slots) {
        report(event, slots);
    }

    public static void reportMessageEvent(String event, Object... slots) {
        report(event, slots);
    }

    public static void reportOpenEvent(String event, Object... slots) {
        report(event, slots);
    }

    public static void reportPair(String event, Object... slots) {
        report(event, slots);
    }

    public static void reportRawEvent(String event, Object... slots) {
        report(event, slots);
    }

    public static void reportSimpleEvent(String event, Object... slots) {
        report(event, slots);
    }

    public static void reportSourceEvent(String event, Object... slots) {
        report(event, slots);
    }

    public static void reportTaggedEvent(String event, Object... slots) {
        report(event, slots);
    }

    public static void reportWideEvent(String event, Object... slots) {
        report(event, slots);
    }

    static void report(String event, Object... slots) {
        Bundle data = new Bundle();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                data.putString("slot_" + (i + 1), String.valueOf(slots[i]));
            }
        }
        ReportUtils.sendNamedEvent(event, data);
    }
}
