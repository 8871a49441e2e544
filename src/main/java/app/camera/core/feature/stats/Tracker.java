package app.camera.core.feature.stats;

import base.app.core.common.stats.ReportManager;

/**
 * The list screens' statistics events, in the default-argument form their callers use: each slot
 * whose bit is set in mask was left out by the caller and is sent empty (null).
 */
public final class Tracker {
    private Tracker() {
    }

    /** A page event: name, then eleven slots. */
    public static void reportPageEvent(String name, String from, String s3, String s4, String s5, String s6, String s7,
                                       String s8, String s9, String s10, String s11, String s12, int mask, Object marker) {
        String[] slots = {from, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12};
        ReportManager.reportCustomEvent(name, (Object[]) masked(slots, mask));
    }

    /** A click event: name, then twelve slots. */
    public static void reportClickEvent(String name, String from, String s3, String s4, String s5, String s6, String s7,
                                        String s8, String s9, String s10, String s11, String s12, String s13, int mask,
                                        Object marker) {
        String[] slots = {from, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13};
        ReportManager.reportCustomEvent(name, (Object[]) masked(slots, mask));
    }

    /** A plain event: name, then fourteen slots. */
    public static void reportEvent(String name, String s2, String s3, String s4, String s5, String s6, String s7,
                                   String s8, String s9, String s10, String s11, String s12, String s13, String s14,
                                   String s15, int mask, Object marker) {
        String[] slots = {s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15};
        ReportManager.reportCustomEvent(name, (Object[]) masked(slots, mask));
    }

    private static String[] masked(String[] slots, int mask) {
        // Bit 0 stands for the name, so slot i has bit i + 1.
        for (int i = 0; i < slots.length; i++) {
            if ((mask & (1 << (i + 1))) != 0) {
                slots[i] = null;
            }
        }
        return slots;
    }
}
