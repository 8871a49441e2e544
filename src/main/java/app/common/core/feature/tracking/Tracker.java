package app.common.core.feature.tracking;

import app.base.common.util.analytics.EventTracker;
import app.main.base.common.BannerAdapter2;

/** Page views and events of the music album screens (Kotlin default-argument call shapes). */
public class Tracker {

    public static void trackPageView(String page, String s1, String s2, String s3, String s4, String s5,
                                     String s6, String s7, String s8, String s9, String s10,
                                     int mask, Object marker) {
        BannerAdapter2.GuideTracker.trackPageView(page);
    }

    public static void track(String event, String s1, String s2, String s3, String s4, String s5,
                             String s6, String s7, String s8, String s9, String s10, String s11,
                             String s12, String s13, String s14, String s15, String s16,
                             int mask, Object marker) {
        EventTracker.track(event, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15, s16,
                mask, marker);
    }
}
