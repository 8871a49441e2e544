package app.common.base.core.report;

import base.app.core.common.stats.ReportManager;

/**
 * The home header's statistics events, in the default-argument form their callers use: each slot
 * whose bit is set in mask was left out by the caller and is sent empty (null).
 */
public final class EventReporter {
    private EventReporter() {
    }

    /** An event: name, then ten slots. */
    public static void reportEvent(String name, String s1, String s2, String s3, String s4, String s5, String s6,
                                   String s7, String s8, String s9, String s10, int mask, Object marker) {
        report(name, new String[]{s1, s2, s3, s4, s5, s6, s7, s8, s9, s10}, mask);
    }

    /** A click: name, then sixteen slots. */
    public static void reportClick(String name, String s1, String s2, String s3, String s4, String s5, String s6,
                                   String s7, String s8, String s9, String s10, String s11, String s12, String s13,
                                   String s14, String s15, String s16, int mask, Object marker) {
        report(name, new String[]{s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15, s16}, mask);
    }

    private static void report(String name, String[] slots, int mask) {
        // Bit 0 stands for the name, so slot i has bit i + 1.
        for (int i = 0; i < slots.length; i++) {
            if ((mask & (1 << (i + 1))) != 0) {
                slots[i] = null;
            }
        }
        ReportManager.reportCustomEvent(name, (Object[]) slots);
    }
}
