package com.filter.camera.lite.ad.unit;

import com.filter.camera.lite.ad.config.AdUnitIdKt;

/** The home feed's native ad units: placement 69 first, 70 as the fallback. */
public final class FeedAdUnits {
    public static final String PRIMARY = AdUnitIdKt.getAdUnitId(69);
    public static final String SECONDARY = AdUnitIdKt.getAdUnitId(70);

    private FeedAdUnits() {
    }
}
