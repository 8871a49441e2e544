package com.common.core.feature.analytics;

import base.app.core.common.stats.ReportManager;

/**
 * The template pages' statistics events, in the default-argument form their callers use: each slot
 * whose bit is set in mask was left out by the caller and is sent empty (null).
 */
public final class EventTracker {
    private EventTracker() {
    }

    /** A page event: name, then fourteen slots. */
    public static void trackPage$default(String name, String s1, String s2, String s3, String s4, String s5, String s6,
                                         String s7, String s8, String s9, String s10, String s11, String s12, String s13,
                                         String s14, int mask, Object marker) {
        report(name, new String[]{s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14}, mask);
    }

    /** A click: name, then twelve slots. */
    public static void trackClick$default(String name, String s1, String s2, String s3, String s4, String s5, String s6,
                                          String s7, String s8, String s9, String s10, String s11, String s12, int mask,
                                          Object marker) {
        report(name, new String[]{s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12}, mask);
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
